package pribeno.solution.com.superspeed.bean;

import java.util.List;

/**
 * A group of the junk list (app cache, logs, apks...) with its items.
 */
public class RubbishItemInfor {
    private int iconRes;
    private String name;
    /**
     * The group's own check state; setChecked does not change its children's.
     */
    private boolean checked;
    private List<AppProcessInfo> childList;

    public RubbishItemInfor(int iconRes, String name, boolean checked, List<AppProcessInfo> childList) {
        this.iconRes = iconRes;
        this.name = name;
        this.checked = checked;
        this.childList = childList;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AppProcessInfo> getChildList() {
        return childList;
    }

    // The size of all the items, or of the checked ones only.
    public long getGroupSize(boolean checkedOnly) {
        long size = 0;
        // A null child list counts as size 0.
        if (childList == null) return size;
        for (AppProcessInfo info : childList) {
            // Example: children of 100, 200 and 300 with the first two checked give 300
            // checked-only and 600 in all.
            if (!checkedOnly || info.isCheck()) size += info.getMemory();
        }
        return size;
    }
}
