/*
 * Backs a ListView of FileAppOptimize entries. Each row shows the package's icon, the entry's name
 * and a visible check area. Rows are recycled through a ViewHolder kept in the view tag. setItems
 * supplies the list and refreshes, and taps on a row are swallowed with no effect.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.List;

import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.utils.DrawableUtils;

public class RunningAppAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and null until setItems. getCount treats null as empty, but
     * getItem, getView and clearItems assume the list is set.
     */
    private List<FileAppOptimize> items;
    private Context context;

    public RunningAppAdapter(Context mContext, AppProcessCallback listener) {
        this.context = mContext;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<FileAppOptimize> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are cached in a ViewHolder on the tag; later reuse then skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_battery, null);
            holder.icon = view.findViewById(R.id.memory_chid_icon);
            holder.iconText = view.findViewById(R.id.memory_child_iconTV);
            holder.name = view.findViewById(R.id.memory_chid_name);
            holder.size = view.findViewById(R.id.memory_child_size);
            holder.checkLayout = view.findViewById(R.id.memory_child_checkLay);
            holder.checkIcon = view.findViewById(R.id.memory_child_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        FileAppOptimize item = items.get(position);

        // The icon is looked up from the package name on every bind and converted to a bitmap
        // before being set.
        holder.icon.setImageBitmap(DrawableUtils.drawableToBitmap(
                DrawableUtils.getPackageIcon(context, item.packageName)));
        holder.name.setText(item.name);
        // Resets the icon label so a recycled row shows no leftover text.
        holder.iconText.setText("");

        holder.checkLayout.setVisibility(View.VISIBLE);

        // A no-op listener is installed on each bind, so the row takes the tap and nothing
        // happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //nothing
            }
        });
        return view;
    }

    /**
     * Empties, in place, the same list object passed to setItems, so the caller's list is emptied
     * too.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView icon;
        TextView iconText;
        TextView name;
        TextView size;
        LinearLayout checkLayout;
        ImageView checkIcon;
    }
}
