/*
 * Resolves Android data binding objects for this module's fourteen layouts. A layout resource id
 * is first turned into a local index from 1 to 14 through layoutIds. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding class is
 * built. tagLayoutIds does the reverse lookup, turning a root tag back into a layout id for
 * getLayoutId. Both tables are filled once in static initializers and are only read after that.
 * Layouts that this mapper does not know about are left to the mapper returned by
 * collectDependencies.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import app.databinding.bindings.ActivityBaseSplashBinding;
import app.databinding.bindings.ActivityFinishBinding;
import app.databinding.bindings.ActivityListAppBinding;
import app.databinding.bindings.FragmentAdsBinding;
import pribeno.solution.com.superspeed.binding.RelativeRootBinding;
import app.databinding.bindings.FragmentExitDialogBinding;
import app.databinding.bindings.FragmentMoreAppBinding;
import app.databinding.bindings.FragmentRateDialogBinding;
import app.databinding.bindings.FragmentSystemDialogBinding;
import app.databinding.bindings.FragmentUpdateAppBinding;
import app.databinding.bindings.ItemListMoreAppBinding;
import app.databinding.bindings.ItemMoreAppBinding;
import app.databinding.bindings.LibVmbBaseRecyclerViewBinding;
import app.databinding.bindings.LibVmbItemStatusNetworkBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBindingMapper extends DataBinderMapper {

// Maps layout resource ids to the local index used in the switch below.
private static final SparseIntArray layoutIds = new SparseIntArray(14);

static {
  // Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
  // mean the layout is not one of ours.
  layoutIds.put(R.layout.activity_base_splash, 1);
  layoutIds.put(R.layout.activity_finish, 2);
  layoutIds.put(R.layout.activity_list_app, 3);
  layoutIds.put(R.layout.fragment_ads, 4);
  layoutIds.put(R.layout.fragment_ads_native, 5);
  layoutIds.put(R.layout.fragment_exit_dialog, 6);
  layoutIds.put(R.layout.fragment_more_app, 7);
  layoutIds.put(R.layout.fragment_rate_dialog, 8);
  layoutIds.put(R.layout.fragment_system_dialog, 9);
  layoutIds.put(R.layout.fragment_update_app, 10);
  layoutIds.put(R.layout.item_list_more_app, 11);
  layoutIds.put(R.layout.item_more_app, 12);
  layoutIds.put(R.layout.lib_vmb_base_recycler_view, 13);
  layoutIds.put(R.layout.lib_vmb_item_status_network, 14);
}

// Maps the tag of each layout's root to its layout resource id.
private static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(14);

static {
  // The "_0" suffix matches the tag on each layout's root view. A tag not listed here makes
  // getLayoutId return 0.
  tagLayoutIds.put("layout/activity_base_splash_0", R.layout.activity_base_splash);
  tagLayoutIds.put("layout/activity_finish_0", R.layout.activity_finish);
  tagLayoutIds.put("layout/activity_list_app_0", R.layout.activity_list_app);
  tagLayoutIds.put("layout/fragment_ads_0", R.layout.fragment_ads);
  tagLayoutIds.put("layout/fragment_ads_native_0", R.layout.fragment_ads_native);
  tagLayoutIds.put("layout/fragment_exit_dialog_0", R.layout.fragment_exit_dialog);
  tagLayoutIds.put("layout/fragment_more_app_0", R.layout.fragment_more_app);
  tagLayoutIds.put("layout/fragment_rate_dialog_0", R.layout.fragment_rate_dialog);
  tagLayoutIds.put("layout/fragment_system_dialog_0", R.layout.fragment_system_dialog);
  tagLayoutIds.put("layout/fragment_update_app_0", R.layout.fragment_update_app);
  tagLayoutIds.put("layout/item_list_more_app_0", R.layout.item_list_more_app);
  tagLayoutIds.put("layout/item_more_app_0", R.layout.item_more_app);
  tagLayoutIds.put("layout/lib_vmb_base_recycler_view_0", R.layout.lib_vmb_base_recycler_view);
  tagLayoutIds.put("layout/lib_vmb_item_status_network_0", R.layout.lib_vmb_item_status_network);
}

@Override
public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  // An unknown layoutId gives 0 here, so the view is never inspected and the method falls through
  // to return null.
  int localizedLayoutId = layoutIds.get(layoutId);
  if(localizedLayoutId > 0) {
    // The tag is read only after the layout is known to be ours. A missing tag throws rather than
    // returning null, so an untagged root fails loudly.
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only its own exact tag string. A tag from another layout, such as
    // "layout/item_more_app_0" under index 11, throws instead of binding the wrong view tree.
    switch(localizedLayoutId) {
      case  1: {
        if ("layout/activity_base_splash_0".equals(tag)) {
          return new ActivityBaseSplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_splash is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_finish_0".equals(tag)) {
          return new ActivityFinishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finish is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_list_app_0".equals(tag)) {
          return new ActivityListAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_app is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/fragment_ads_0".equals(tag)) {
          return new FragmentAdsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ads is invalid. Received: " + tag);
      }
      // Index 5, fragment_ads_native, is the only case that builds a binding from the
      // pribeno.solution.com.superspeed.binding package rather than app.databinding.bindings.
      case  5: {
        if ("layout/fragment_ads_native_0".equals(tag)) {
          return new RelativeRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ads_native is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/fragment_exit_dialog_0".equals(tag)) {
          return new FragmentExitDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit_dialog is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/fragment_more_app_0".equals(tag)) {
          return new FragmentMoreAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_app is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/fragment_rate_dialog_0".equals(tag)) {
          return new FragmentRateDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rate_dialog is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/fragment_system_dialog_0".equals(tag)) {
          return new FragmentSystemDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_dialog is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/fragment_update_app_0".equals(tag)) {
          return new FragmentUpdateAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_app is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/item_list_more_app_0".equals(tag)) {
          return new ItemListMoreAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_more_app is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/item_more_app_0".equals(tag)) {
          return new ItemMoreAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_more_app is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/lib_vmb_base_recycler_view_0".equals(tag)) {
          return new LibVmbBaseRecyclerViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lib_vmb_base_recycler_view is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/lib_vmb_item_status_network_0".equals(tag)) {
          return new LibVmbItemStatusNetworkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lib_vmb_item_status_network is invalid. Received: " + tag);
      }
    }
  }
  // Null tells the caller that this mapper has no binding for layoutId.
  return null;
}

@Override
public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
  // A null or empty array returns null before any table lookup, so view[0] below is always
  // present.
  if(view == null || view.length == 0) {
    return null;
  }
  // For one of this module's layouts, only the first root's tag is checked. Even when that tag is
  // present, the method still returns null, because no case here builds a binding from several
  // root views.
  if(layoutIds.get(layoutId) > 0) {
    if (view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
  }
  return null;
}

@Override
public int getLayoutId(String tag) {
  // A plain HashMap lookup that returns null for an unknown tag, so the Integer is checked before
  // unboxing. For example, getLayoutId("layout/unknown_0") returns 0 instead of throwing a
  // NullPointerException.
  Integer layoutId = tagLayoutIds.get(tag);
  return layoutId == null ? 0 : layoutId;
}

// no layout declares a variable, so BR holds only _all (0)
@Override
public String convertBrIdToString(int localId) {
  // Any id other than 0 yields null, because 0 is the only id defined.
  return localId == 0 ? "_all" : null;
}

@Override
public List<DataBinderMapper> collectDependencies() {
  // Capacity is 1 because exactly one dependency mapper is added. A fresh DataBinderMapperImpl is
  // created on every call.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
  result.add(new DataBinderMapperImpl());
  return result;
}
}
