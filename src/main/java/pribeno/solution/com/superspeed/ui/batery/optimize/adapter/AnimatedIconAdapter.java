/*
 * Feeds an AdapterView from a list of bitmap drawables, one image cell per entry, with each
 * position used as its item id. The list is taken by reference at construction, so later changes
 * by the caller show up when the view next asks for data.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;

public class AnimatedIconAdapter extends BaseAdapter {
    private final ArrayList<BitmapDrawable> drawables;
    private final Context context;

    public AnimatedIconAdapter(Context context, ArrayList<BitmapDrawable> drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int position) {
        return drawables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Only a missing one is inflated, with attachToRoot
        // false so the AdapterView adds it itself.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_app, parent, false);
        }

        // The drawable is set on every bind, so a recycled cell never keeps its previous icon.
        ImageView imageView = view.findViewById(R.id.icApp);
        imageView.setImageDrawable(drawables.get(position));
        return view;
    }
}
