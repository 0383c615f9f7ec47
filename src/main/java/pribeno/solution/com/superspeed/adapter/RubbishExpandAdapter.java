package pribeno.solution.com.superspeed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.interfaces.DockingAdapter;
import pribeno.solution.com.superspeed.listener.SizeChangeListener;
import pribeno.solution.com.superspeed.utils.SizeFormatter;
import pribeno.solution.com.superspeed.view.CustomExpandListView;

/**
 * The junk groups and their items, with check boxes; a group is checked when all its items are.
 */
public class RubbishExpandAdapter extends BaseExpandableListAdapter implements DockingAdapter {
    /**
     * These are the values getHeaderMode gives the docking list, and they must stay distinct.
     */
    private static final int HEADER_HIDDEN = 1;
    private static final int HEADER_PUSHED = 2;
    private static final int HEADER_DOCKED = 3;

    private Context context;
    private CustomExpandListView listView;
    private List<RubbishItemInfor> groups;
    private SizeChangeListener listener;
    /**
     * Setting this field directly does not redraw the list; setScanFinished does.
     */
    public boolean scanFinished;

    public RubbishExpandAdapter(Context context, CustomExpandListView listView, List<RubbishItemInfor> groups, SizeChangeListener listener) {
        this.context = context;
        this.listView = listView;
        // getGroupCount accepts a null list, but getSelectedSize and getGroup need one.
        this.groups = groups;
        this.listener = listener;
    }

    public void setData(List<RubbishItemInfor> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setScanFinished(boolean scanFinished) {
        this.scanFinished = scanFinished;
        notifyDataSetChanged();
    }

    public long getSelectedSize() {
        long size = 0;
        for (RubbishItemInfor group : groups) size += group.getGroupSize(true);
        return size;
    }

    public Drawable getCheckDrawable(int groupPosition) {
        return context.getResources().getDrawable(
                getGroup(groupPosition).getChecked() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
    }

    // Hidden over a closed group, pushed up by the next group at the last item, docked otherwise.
    @Override
    public int getHeaderMode(int groupPosition, int childPosition) {
        // A negative group means no group is at the top.
        if (groupPosition < 0) return HEADER_HIDDEN;
        // childPosition -1 stands for the group row itself.
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) return HEADER_HIDDEN;
        // In an empty expanded group, the count minus one is -1, so the group row itself reports
        // pushed.
        if (childPosition == getChildrenCount(groupPosition) - 1) return HEADER_PUSHED;
        return HEADER_DOCKED;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children here, yet getChild and the group click loop
        // need a list.
        List<AppProcessInfo> children = getGroup(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public RubbishItemInfor getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AppProcessInfo getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids start again at 0 in each group, so they are unique only together with the
        // group id; this is allowed because stable ids are off.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A reused view gets every field set again, so nothing from the group it showed before
        // stays.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_rubbish_groud, parent, false);
        }
        final RubbishItemInfor group = getGroup(groupPosition);
        ((ImageView) view.findViewById(R.id.rubbish_group_icon)).setImageResource(group.getIconRes());
        ((TextView) view.findViewById(R.id.rubbish_group_name)).setText(group.getName());
        ((TextView) view.findViewById(R.id.rubbish_group_size)).setText(SizeFormatter.formatBytes(group.getGroupSize(false)));
        // The arrow turns half a turn while the group is open.
        view.findViewById(R.id.rubbish_group_direct).setRotation(isExpanded ? 180 : 0);
        ImageView check = view.findViewById(R.id.rubbish_group_check);
        check.setImageDrawable(getCheckDrawable(groupPosition));
        // During a scan the row shows a spinner in place of the check box, until
        // setScanFinished(true) is called.
        check.setVisibility(scanFinished ? View.VISIBLE : View.GONE);
        ProgressBar loading = view.findViewById(R.id.package_scanning);
        loading.setVisibility(scanFinished ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.rubbish_group_checkLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group tap sets every item to the group's new state: with 3 of 5 checked, the
                // group is unchecked, so one tap checks all 5.
                group.setChecked(!group.getChecked());
                for (AppProcessInfo info : group.getChildList()) info.setCheck(group.getChecked());
                notifyDataSetChanged();
                // The total is summed again over all groups on each tap.
                if (listener != null) listener.onSizeChanged(getSelectedSize());
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_rubbish_child, parent, false);
        }
        final AppProcessInfo info = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.rubbish_child_name)).setText(info.getAppName());
        ((TextView) view.findViewById(R.id.rubbish_child_size)).setText(SizeFormatter.formatBytes(info.getMemory()));
        ((ImageView) view.findViewById(R.id.rubbish_child_check)).setImageResource(
                info.isCheck() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setCheck(!info.isCheck());
                RubbishItemInfor group = getGroup(groupPosition);
                boolean all = true;
                // The loop visits every child, so the group is checked only when all its items
                // are, and unchecking any one item unchecks the group.
                for (AppProcessInfo child : group.getChildList()) all &= child.isCheck();
                group.setChecked(all);
                notifyDataSetChanged();
                if (listener != null) {
                    // The item change is reported before the new total.
                    listener.onItemChanged(info);
                    listener.onSizeChanged(getSelectedSize());
                }
            }
        });
        return view;
    }
}
