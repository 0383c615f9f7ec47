/*
 * Lists big-file entries with icon, name, formatted size and a checkbox image, and tracks which
 * entries the user has checked. Check state lives on each AppProcessInfo, so getCheckedApps,
 * getCheckedMemory and removeSelected recompute from the items instead of keeping counts. A tap
 * toggles an entry only while editable is true, then reports the new checked count to the listener
 * and redraws. The list is the caller's own object, set by setItems; removeSelected and clearItems
 * change it in place.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.CheckedCountListener;
import pribeno.solution.com.superspeed.utils.SizeFormatter;

public class FileAdapter extends BaseAdapter {
    private List<AppProcessInfo> items;
    private Context context;
    /**
     * False until setEditable(true). While false, taps leave every check flag unchanged.
     */
    private boolean editable;
    private CheckedCountListener listener;

    public FileAdapter(Context mContext, CheckedCountListener listener) {
        context = mContext;
        this.listener = listener;
    }

    /**
     * Builds a new list on each call by scanning all items; requires setItems to have run.
     */
    public List<AppProcessInfo> getCheckedApps() {
        List<AppProcessInfo> checkedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                checkedItems.add(items.get(i));
            }
        }
        return checkedItems;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates a row and caches its child views only when no recycled row is passed in.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_big_file, null);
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
        AppProcessInfo item = items.get(position);

        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getAppName());
        holder.iconText.setText("");
        // Size text, background and colour are set on every bind, so a recycled row shows this
        // item's values.
        holder.size.setText(SizeFormatter.formatBytes(item.getMemory()));
        holder.size.setBackgroundResource(R.color.trans_00);
        holder.size.setTextColor(context.getResources().getColor(R.color.grey));

        holder.checkLayout.setVisibility(View.VISIBLE);

        // The checkbox image follows the item's own flag, so the redraw after a toggle shows the
        // new state.
        if (item.isCheck()) {
            holder.checkIcon.setImageDrawable(androidx.core.graphics.drawable.DrawableCompat.wrap(
                    context.getResources().getDrawable(R.drawable.ic_check_box)));
        } else {
            holder.checkIcon.setImageDrawable(androidx.core.graphics.drawable.DrawableCompat.wrap(
                    context.getResources().getDrawable(R.drawable.ic_check_box_unselect)));
        }

        // The listener captures this position's item. A recycled row gets a new listener on
        // rebind, pointing at its new item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) return;
                // Flips the flag on the item itself, then reports the recount and redraws so the
                // checkbox image updates.
                boolean selectedState = !item.isCheck();
                item.setCheck(selectedState);
                if (listener != null) {
                    listener.onCheckedCountChanged(getCheckedApps().size());
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public void setItems(List<AppProcessInfo> appProcessInfos) {
        this.items = appProcessInfos;
        notifyDataSetChanged();
    }

    /**
     * Sums getMemory() over the checked items, e.g. checked entries of 300 and 700 give 1000.
     */
    public long getCheckedMemory() {
        long totalSize = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                totalSize += items.get(i).getMemory();
            }
        }
        return totalSize;
    }

    public void removeSelected() {
        // removeAll matches through equals, and every checked item is contained in the checked
        // list, so the recount that follows reports zero. This method does not call
        // notifyDataSetChanged.
        items.removeAll(getCheckedApps());
        if (listener != null) {
            listener.onCheckedCountChanged(getCheckedApps().size());
        }
    }

    public void clearItems() {
        // Unlike setItems, this empties the caller's list in place; a null list is left alone.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws so the rows reflect the new mode.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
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
