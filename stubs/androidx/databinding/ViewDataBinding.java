// Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime, served by no registry):
// finds a layout's views by their binding_N tags and ids and binds included layouts; each binding
// implements the library's abstract rebind, variable and field-change methods.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private static final String LAYOUT_TAG = "layout/";
    private static final String BINDING_TAG = "binding_";

    private final View mRoot;
    private ViewDataBinding mContainingBinding;

    /**
     * Unlike the library, the component and field count are dropped; nothing here calls
     * onFieldChange.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // nothing is observable, so a rebind runs at once, through the binding that includes this one
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executeBindings();
        }
    }

    /**
     * Calls executeBindings directly, while the library first checks for pending bindings.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindings();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG)) {
            index = indexAfterLastUnderscore((String) tag);
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG)) {
            index = indexAfterLastUnderscore((String) tag);
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(bindingComponent, child, bindings, includes, index)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    // a child tagged layout/<name>_0 of include host hostIndex is bound with its own binding class
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
                                       IncludedLayouts includes, int hostIndex) {
        if (includes == null || hostIndex < 0 || includes.layouts[hostIndex] == null
                || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        if (!tag.startsWith(LAYOUT_TAG) || tag.lastIndexOf('_') < LAYOUT_TAG.length()) {
            return false;
        }
        String name = tag.substring(LAYOUT_TAG.length(), tag.lastIndexOf('_'));
        String[] names = includes.layouts[hostIndex];
        for (int k = 0; k < names.length; k++) {
            if (names[k].equals(name)) {
                bindings[includes.indexes[hostIndex][k]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[hostIndex][k]);
                return true;
            }
        }
        return false;
    }

    private static int indexAfterLastUnderscore(String tag) {
        return Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
