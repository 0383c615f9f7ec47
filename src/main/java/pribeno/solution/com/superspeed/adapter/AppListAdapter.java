package pribeno.solution.com.superspeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.utils.SizeFormatter;

public class AppListAdapter extends BaseAdapter {

    private Context context;
    private AppProcessCallback callback;
    private List<AppProcessInfo> apps = new ArrayList<>();

    public AppListAdapter(Context context, AppProcessCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<AppProcessInfo> apps) {
        // The list is kept as given, not copied, and must not be null, because getCount and both
        // loops read it directly.
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Gives a new list on each call, but it holds the adapter's own items, so changing one changes
     * the row.
     */
    public List<AppProcessInfo> getSelectedProcesses() {
        List<AppProcessInfo> selected = new ArrayList<>();
        for (AppProcessInfo app : apps) {
            if (app.isCheck()) {
                selected.add(app);
            }
        }
        return selected;
    }

    /**
     * The sum of the checked apps' memory in bytes; checked apps of 120 MB and 80 MB give 200 MB.
     */
    public long getCheckedMemory() {
        long memory = 0;
        for (AppProcessInfo app : apps) {
            if (app.isCheck()) {
                memory += app.getMemory();
            }
        }
        return memory;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which is allowed because stable ids are not claimed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_memory_app, parent, false);
            holder = new ViewHolder();
            holder.check = convertView.findViewById(R.id.memory_child_check);
            holder.icon = convertView.findViewById(R.id.memory_child_icon);
            holder.name = convertView.findViewById(R.id.memory_child_name);
            holder.size = convertView.findViewById(R.id.memory_child_size);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder in the tag, so the view lookups run only once per
            // row view.
            holder = (ViewHolder) convertView.getTag();
        }

        final AppProcessInfo app = apps.get(position);
        holder.check.setImageResource(app.isCheck() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getAppName());
        holder.size.setText(SizeFormatter.formatBytes(app.getMemory()));

        // The listener is set on every bind, so a recycled row toggles the app now at its
        // position, not the first one it showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item holds its own check state; the callback hears of the change before the
                // rows redraw.
                app.setCheck(!app.isCheck());
                if (callback != null) {
                    callback.onCheckChanged(app);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView check;
        ImageView icon;
        TextView name;
        TextView size;
    }
}
