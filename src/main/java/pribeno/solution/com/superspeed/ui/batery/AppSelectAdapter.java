/*
 * Backs a ListView of app entries, each row showing the app's icon, name, formatted memory size
 * and a checkbox. The check state lives in each AppProcessInfo. A row tap flips that flag, reports
 * the app to the AppProcessCallback and redraws the list, and getCheckedApps later reads the same
 * flags back. setApps keeps the caller's list object itself, so clearApps empties that list too.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.utils.SizeFormatter;

public class AppSelectAdapter extends BaseAdapter{

    private Context context;
    private AppProcessCallback listener;
    /**
     * Null until setApps runs. getCount treats null as empty, but getItem, getView, getCheckedApps
     * and clearApps need the list set.
     */
    private List<AppProcessInfo> apps;


    public AppSelectAdapter(Context context, AppProcessCallback listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public void setApps(List<AppProcessInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Collects the checked entries in list order into a new list. The AppProcessInfo objects are
     * shared with the adapter, not copied.
     */
    public List<AppProcessInfo> getCheckedApps(){
        List<AppProcessInfo> allChecked = new ArrayList<>();
        for(int i=0 ; i < apps.size(); i++){
            if(apps.get(i).isCheck()){
                allChecked.add(apps.get(i));
            }
        }
        return allChecked;
    }


    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows whatever item sits at that position rather than
        // a particular app.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder holder;

        // A row is inflated once and its child views are cached in an ItemHolder stored as the
        // view's tag. Recycled rows get the holder back from the tag.
        if (convertView == null) {
            holder = new ItemHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.listview_battery, null);

            holder.icon = convertView.findViewById(R.id.memory_chid_icon);
            holder.iconText = convertView.findViewById(R.id.memory_child_iconTV);
            holder.name = convertView.findViewById(R.id.memory_chid_name);
            holder.size = convertView.findViewById(R.id.memory_child_size);
            holder.checkLayout = convertView.findViewById(R.id.memory_child_checkLay);
            holder.check = convertView.findViewById(R.id.memory_child_check);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }


        final AppProcessInfo app = apps.get(position);

        // Every field is set again on each bind because a recycled row still holds the previous
        // app's values.
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getAppName());
        holder.iconText.setText("");
        holder.size.setText(SizeFormatter.formatBytes(app.getMemory()));
        holder.size.setBackgroundResource(R.color.trans_00);
        holder.size.setTextColor(context.getResources().getColor(R.color.grey));


        holder.checkLayout.setVisibility(View.VISIBLE);
        // The checkbox image follows the app's current flag; for example, a checked app gets
        // ic_check_box.
        if (app.isCheck()) {
            holder.check.setImageDrawable(DrawableCompat.wrap(context.getResources()
                    .getDrawable(R.drawable.ic_check_box)));
        } else {
            holder.check.setImageDrawable(DrawableCompat.wrap(context.getResources()
                    .getDrawable(R.drawable.ic_check_box_unselect)));
        }


        // Each bind installs a new listener that captures this position's app, so a recycled row
        // never toggles the app it showed before.
        convertView.setOnClickListener(v -> {
            app.setCheck(!app.isCheck());
            if (listener != null)
                listener.onCheckChanged(app);
            // Redraws the rows so the toggled checkbox image updates. The listener runs first and
            // already sees the new state.
            notifyDataSetChanged();
        });


        return convertView;
    }

    /**
     * Empties the list object passed to setApps, so the caller's list is cleared as well.
     */
    public void clearApps() {
        apps.clear();
        notifyDataSetChanged();
    }

    /**
     * View cache for one row, filled once when the row is inflated.
     */
    static class ItemHolder {
        ImageView icon;
        TextView iconText;
        TextView name;
        TextView size;
        LinearLayout checkLayout;
        ImageView check;
    }
}
