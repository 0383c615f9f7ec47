/*
 * Feeds a RecyclerView with one demo_layout row per AppProcessInfo and binds only the app's icon.
 * The adapter keeps the given list object, so changes to it appear only after a notify call.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class ProcessListAdapter extends RecyclerView.Adapter<ProcessListAdapter.ProcessViewHolder> {

    private List<AppProcessInfo> apps;

    public ProcessListAdapter(List<AppProcessInfo> apps) {
        this.apps = apps;
    }

    @Override
    public void onBindViewHolder(ProcessViewHolder holder, int position) {

        AppProcessInfo app  = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        // The tag holds the position this holder was last bound to, and it changes when the holder
        // is recycled.
        holder.icon.setTag(position);
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_layout, parent, false);
        return new ProcessViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return apps == null ? 0 : apps.size();
    }

    public class ProcessViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.listView);
        }

    }
}
