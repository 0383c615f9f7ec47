package pribeno.solution.com.superspeed.feature.result;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.binding.TitleIconBaseBinding;

/**
 * The "more clean" grid: a tap opens that feature's screen.
 */
public class CleanResultAdapter extends RecyclerView.Adapter<CleanResultAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setItems is called.
     */
    private List<CleanResultItems.Item> items = new ArrayList<>();

    public CleanResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied. It must not be null, because getItemCount reads its
     * size.
     */
    public void setItems(List<CleanResultItems.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        TitleIconBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_more_clean, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CleanResultItems.Item item = items.get(position);
        holder.binding.icon.setImageResource(item.icon);
        holder.binding.titleText.setText(item.title);
        // Set on every bind, so a recycled row opens the screen of the item it now shows, not the
        // one it showed before.
        holder.binding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent(context, item.screen);
            intent.putExtra("KEY_IN_APP_OPEN", true);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TitleIconBaseBinding binding;

        ViewHolder(TitleIconBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
