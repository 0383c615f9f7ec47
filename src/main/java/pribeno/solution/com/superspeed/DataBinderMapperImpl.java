/*
 * Resolves layout resource ids and root-view tags into the binding classes built for 34 layouts. A
 * layout resource id goes through layoutIdMap to a local constant from 1 to 34. The switch on that
 * constant then checks the root view's tag against the expected string and constructs the matching
 * binding. A tag goes the other way, through tagLayoutMap, back to a layout resource id. Both maps
 * are filled once in static initializers and are only read afterwards. Ids or tags that are not in
 * these maps yield null or 0, and collectDependencies supplies two further mappers.
 */
package pribeno.solution.com.superspeed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pribeno.solution.com.superspeed.binding.ActivityBatteryBinding;
import pribeno.solution.com.superspeed.binding.ActivityPolicyBinding;
import pribeno.solution.com.superspeed.binding.AdsBinding;
import pribeno.solution.com.superspeed.binding.BatteryBinding;
import pribeno.solution.com.superspeed.binding.BatteryWaveBinding;
import pribeno.solution.com.superspeed.binding.CleanAnimBinding;
import pribeno.solution.com.superspeed.binding.CleanBinding;
import pribeno.solution.com.superspeed.binding.CleanDoneBinding;
import pribeno.solution.com.superspeed.binding.CompleteBinding;
import pribeno.solution.com.superspeed.binding.DrawerMenuBinding;
import pribeno.solution.com.superspeed.binding.ExitDialogBinding;
import pribeno.solution.com.superspeed.binding.FragmentMenuDrawerBinding;
import pribeno.solution.com.superspeed.binding.FragmentSpeedBinding;
import pribeno.solution.com.superspeed.binding.ImageLoadingBinding;
import pribeno.solution.com.superspeed.binding.JunkScanBinding;
import pribeno.solution.com.superspeed.binding.LineDividerBinding;
import pribeno.solution.com.superspeed.binding.LoadingBinding;
import pribeno.solution.com.superspeed.binding.MainBinding;
import pribeno.solution.com.superspeed.binding.MemoryCleanBinding;
import pribeno.solution.com.superspeed.binding.OptimizeBinding;
import pribeno.solution.com.superspeed.binding.PermissionBinding;
import pribeno.solution.com.superspeed.binding.RelativeRootBinding;
import pribeno.solution.com.superspeed.binding.ResultBinding;
import pribeno.solution.com.superspeed.binding.RubbishScanBinding;
import pribeno.solution.com.superspeed.binding.ScanGridBinding;
import pribeno.solution.com.superspeed.binding.ScanRingBinding;
import pribeno.solution.com.superspeed.binding.ScanningBinding;
import pribeno.solution.com.superspeed.binding.SettingBinding;
import pribeno.solution.com.superspeed.binding.SplashBinding;
import pribeno.solution.com.superspeed.binding.SquareRootBinding;
import pribeno.solution.com.superspeed.binding.SwitchSettingBinding;
import pribeno.solution.com.superspeed.binding.TitleBinding;
import pribeno.solution.com.superspeed.binding.TitleIconBinding;
import pribeno.solution.com.superspeed.binding.ViewPagerBinding;

/**
 * Every lookup reads the two static maps and keeps no per-instance state, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
     * and getDataBinder treats 0 as "not one of these layouts". Each value must be unique and must
     * match exactly one case label in the switch.
     */
    private static final int LAYOUT_ACTIVITYBATTERY = 1;
    private static final int LAYOUT_ACTIVITYBATTERYNEW = 2;
    private static final int LAYOUT_ACTIVITYBATTERYOPTIMIZE = 3;
    private static final int LAYOUT_ACTIVITYCLEANAPK = 4;
    private static final int LAYOUT_ACTIVITYCPUCOOLER = 5;
    private static final int LAYOUT_ACTIVITYCPUKILL = 6;
    private static final int LAYOUT_ACTIVITYHOME = 7;
    private static final int LAYOUT_ACTIVITYINFOUSER = 8;
    private static final int LAYOUT_ACTIVITYJUNKBIGFILE = 9;
    private static final int LAYOUT_ACTIVITYLIVECHARING = 10;
    private static final int LAYOUT_ACTIVITYMAINNEW = 11;
    private static final int LAYOUT_ACTIVITYMEMORYCLEAN = 12;
    private static final int LAYOUT_ACTIVITYNOTIFYLIST = 13;
    private static final int LAYOUT_ACTIVITYPOLICY = 14;
    private static final int LAYOUT_ACTIVITYRUBBISHCLEAN = 15;
    private static final int LAYOUT_ACTIVITYRUNNINGAPP = 16;
    private static final int LAYOUT_ACTIVITYSETTINGREPORT = 17;
    private static final int LAYOUT_ACTIVITYSPLASH = 18;
    private static final int LAYOUT_FRAGMENTADSNATIVE = 19;
    private static final int LAYOUT_FRAGMENTBATTERY = 20;
    private static final int LAYOUT_FRAGMENTBATTERYHOME = 21;
    private static final int LAYOUT_FRAGMENTBATTERYV1 = 22;
    private static final int LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG = 23;
    private static final int LAYOUT_FRAGMENTHOME = 24;
    private static final int LAYOUT_FRAGMENTLOADINGDIALOG = 25;
    private static final int LAYOUT_FRAGMENTMENUDRAWER = 26;
    private static final int LAYOUT_FRAGMENTSPEED = 27;
    private static final int LAYOUT_FRAGMENTSPLASH = 28;
    private static final int LAYOUT_ITEMMENUDRAWER = 29;
    private static final int LAYOUT_ITEMMENUDRAWERHEADER = 30;
    private static final int LAYOUT_ITEMMORECLEAN = 31;
    private static final int LAYOUT_LAYOUTITEMSPEED = 32;
    private static final int LAYOUT_VIEWDONEACTIVE = 33;
    /**
     * The highest constant, 34, equals the number of layouts, which is also the capacity used for
     * both maps below.
     */
    private static final int LAYOUT_VIEWHEADERDONE = 34;

    /**
     * Maps a resource id from R.layout to the local constant above. The capacity of 34 is only an
     * initial size, so more entries would still fit.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(34);

    static {
        // For example, R.layout.activity_battery maps to 1, which selects case
        // LAYOUT_ACTIVITYBATTERY in getDataBinder. Adding a layout takes four matching edits: a
        // constant, an entry here, an entry in tagLayoutMap, and a case in the switch.
        layoutIdMap.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
        layoutIdMap.put(R.layout.activity_battery_new, LAYOUT_ACTIVITYBATTERYNEW);
        layoutIdMap.put(R.layout.activity_battery_optimize, LAYOUT_ACTIVITYBATTERYOPTIMIZE);
        layoutIdMap.put(R.layout.activity_clean_apk, LAYOUT_ACTIVITYCLEANAPK);
        layoutIdMap.put(R.layout.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
        layoutIdMap.put(R.layout.activity_cpu_kill, LAYOUT_ACTIVITYCPUKILL);
        layoutIdMap.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        layoutIdMap.put(R.layout.activity_info_user, LAYOUT_ACTIVITYINFOUSER);
        layoutIdMap.put(R.layout.activity_junk_big_file, LAYOUT_ACTIVITYJUNKBIGFILE);
        layoutIdMap.put(R.layout.activity_live_charing, LAYOUT_ACTIVITYLIVECHARING);
        layoutIdMap.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
        layoutIdMap.put(R.layout.activity_memory_clean, LAYOUT_ACTIVITYMEMORYCLEAN);
        layoutIdMap.put(R.layout.activity_notify_list, LAYOUT_ACTIVITYNOTIFYLIST);
        layoutIdMap.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
        layoutIdMap.put(R.layout.activity_rubbish_clean, LAYOUT_ACTIVITYRUBBISHCLEAN);
        layoutIdMap.put(R.layout.activity_running_app, LAYOUT_ACTIVITYRUNNINGAPP);
        layoutIdMap.put(R.layout.activity_setting_report, LAYOUT_ACTIVITYSETTINGREPORT);
        layoutIdMap.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIdMap.put(R.layout.fragment_ads_native, LAYOUT_FRAGMENTADSNATIVE);
        layoutIdMap.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
        layoutIdMap.put(R.layout.fragment_battery_home, LAYOUT_FRAGMENTBATTERYHOME);
        layoutIdMap.put(R.layout.fragment_battery_v1, LAYOUT_FRAGMENTBATTERYV1);
        layoutIdMap.put(R.layout.fragment_big_file_remove_dialog, LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG);
        layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIdMap.put(R.layout.fragment_loading_dialog, LAYOUT_FRAGMENTLOADINGDIALOG);
        layoutIdMap.put(R.layout.fragment_menu_drawer, LAYOUT_FRAGMENTMENUDRAWER);
        layoutIdMap.put(R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
        layoutIdMap.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        layoutIdMap.put(R.layout.item_menu_drawer, LAYOUT_ITEMMENUDRAWER);
        layoutIdMap.put(R.layout.item_menu_drawer_header, LAYOUT_ITEMMENUDRAWERHEADER);
        layoutIdMap.put(R.layout.item_more_clean, LAYOUT_ITEMMORECLEAN);
        layoutIdMap.put(R.layout.layout_item_speed, LAYOUT_LAYOUTITEMSPEED);
        layoutIdMap.put(R.layout.view_done_active, LAYOUT_VIEWDONEACTIVE);
        // After this block, every layout listed here also has a case in the switch. A layout
        // missing from this map makes getDataBinder return null even when its view is tagged
        // correctly.
        layoutIdMap.put(R.layout.view_header_done, LAYOUT_VIEWHEADERDONE);
    }

    // each layout by the tag of its root
    private static final HashMap<String, Integer> tagLayoutMap = new HashMap<>(34);

    static {
        // Each key must be exactly the same string that the matching switch case compares with. If
        // the two differ, getLayoutId will accept a tag that getDataBinder rejects with
        // IllegalArgumentException.
        tagLayoutMap.put("layout/activity_battery_0", R.layout.activity_battery);
        tagLayoutMap.put("layout/activity_battery_new_0", R.layout.activity_battery_new);
        tagLayoutMap.put("layout/activity_battery_optimize_0", R.layout.activity_battery_optimize);
        tagLayoutMap.put("layout/activity_clean_apk_0", R.layout.activity_clean_apk);
        tagLayoutMap.put("layout/activity_cpu_cooler_0", R.layout.activity_cpu_cooler);
        tagLayoutMap.put("layout/activity_cpu_kill_0", R.layout.activity_cpu_kill);
        tagLayoutMap.put("layout/activity_home_0", R.layout.activity_home);
        tagLayoutMap.put("layout/activity_info_user_0", R.layout.activity_info_user);
        tagLayoutMap.put("layout/activity_junk_big_file_0", R.layout.activity_junk_big_file);
        tagLayoutMap.put("layout/activity_live_charing_0", R.layout.activity_live_charing);
        tagLayoutMap.put("layout/activity_main_new_0", R.layout.activity_main_new);
        tagLayoutMap.put("layout/activity_memory_clean_0", R.layout.activity_memory_clean);
        tagLayoutMap.put("layout/activity_notify_list_0", R.layout.activity_notify_list);
        tagLayoutMap.put("layout/activity_policy_0", R.layout.activity_policy);
        tagLayoutMap.put("layout/activity_rubbish_clean_0", R.layout.activity_rubbish_clean);
        tagLayoutMap.put("layout/activity_running_app_0", R.layout.activity_running_app);
        tagLayoutMap.put("layout/activity_setting_report_0", R.layout.activity_setting_report);
        tagLayoutMap.put("layout/activity_splash_0", R.layout.activity_splash);
        tagLayoutMap.put("layout/fragment_ads_native_0", R.layout.fragment_ads_native);
        tagLayoutMap.put("layout/fragment_battery_0", R.layout.fragment_battery);
        tagLayoutMap.put("layout/fragment_battery_home_0", R.layout.fragment_battery_home);
        tagLayoutMap.put("layout/fragment_battery_v1_0", R.layout.fragment_battery_v1);
        tagLayoutMap.put("layout/fragment_big_file_remove_dialog_0", R.layout.fragment_big_file_remove_dialog);
        tagLayoutMap.put("layout/fragment_home_0", R.layout.fragment_home);
        tagLayoutMap.put("layout/fragment_loading_dialog_0", R.layout.fragment_loading_dialog);
        tagLayoutMap.put("layout/fragment_menu_drawer_0", R.layout.fragment_menu_drawer);
        tagLayoutMap.put("layout/fragment_speed_0", R.layout.fragment_speed);
        tagLayoutMap.put("layout/fragment_splash_0", R.layout.fragment_splash);
        tagLayoutMap.put("layout/item_menu_drawer_0", R.layout.item_menu_drawer);
        tagLayoutMap.put("layout/item_menu_drawer_header_0", R.layout.item_menu_drawer_header);
        tagLayoutMap.put("layout/item_more_clean_0", R.layout.item_more_clean);
        tagLayoutMap.put("layout/layout_item_speed_0", R.layout.layout_item_speed);
        tagLayoutMap.put("layout/view_done_active_0", R.layout.view_done_active);
        // Putting a second value under an existing key would silently replace the first, so each
        // tag string has to stay unique.
        tagLayoutMap.put("layout/view_header_done_0", R.layout.view_header_done);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get without a default returns 0 for an id that was never put, so ids from
        // other modules skip the whole block and reach the final return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so views of foreign
            // layouts are never required to carry a tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag is reported with a plain RuntimeException. A tag that is present
                // but wrong instead falls into a case and gets an IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal, not on the tag, so a tag that is not a
            // String simply fails the comparison and reaches that case's throw instead of causing
            // a cast error.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYBATTERY: {
                    // Trace: layoutId R.layout.activity_battery gives 1, the tag
                    // "layout/activity_battery_0" matches, and an ActivityBatteryBinding is built
                    // over the view. Any other tag, such as "layout/activity_battery_1", throws.
                    if ("layout/activity_battery_0".equals(tag)) {
                        return new ActivityBatteryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBATTERYNEW: {
                    if ("layout/activity_battery_new_0".equals(tag)) {
                        // Which binding class a layout receives is decided only by the constructor
                        // call in its case, not by the layout or class name. To change the class a
                        // layout is bound to, edit that case.
                        return new ScanningBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBATTERYOPTIMIZE: {
                    if ("layout/activity_battery_optimize_0".equals(tag)) {
                        return new ScanGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery_optimize is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCLEANAPK: {
                    if ("layout/activity_clean_apk_0".equals(tag)) {
                        return new CleanDoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clean_apk is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCPUCOOLER: {
                    if ("layout/activity_cpu_cooler_0".equals(tag)) {
                        return new ScanRingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCPUKILL: {
                    if ("layout/activity_cpu_kill_0".equals(tag)) {
                        return new CleanAnimBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cpu_kill is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new DrawerMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYINFOUSER: {
                    if ("layout/activity_info_user_0".equals(tag)) {
                        return new PermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_info_user is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYJUNKBIGFILE: {
                    if ("layout/activity_junk_big_file_0".equals(tag)) {
                        return new CleanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_junk_big_file is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLIVECHARING: {
                    if ("layout/activity_live_charing_0".equals(tag)) {
                        return new SettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_charing is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAINNEW: {
                    if ("layout/activity_main_new_0".equals(tag)) {
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMEMORYCLEAN: {
                    if ("layout/activity_memory_clean_0".equals(tag)) {
                        return new MemoryCleanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_memory_clean is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYNOTIFYLIST: {
                    if ("layout/activity_notify_list_0".equals(tag)) {
                        return new ResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notify_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPOLICY: {
                    if ("layout/activity_policy_0".equals(tag)) {
                        return new ActivityPolicyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRUBBISHCLEAN: {
                    if ("layout/activity_rubbish_clean_0".equals(tag)) {
                        return new RubbishScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rubbish_clean is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRUNNINGAPP: {
                    if ("layout/activity_running_app_0".equals(tag)) {
                        return new OptimizeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_running_app is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTINGREPORT: {
                    if ("layout/activity_setting_report_0".equals(tag)) {
                        return new SwitchSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTADSNATIVE: {
                    if ("layout/fragment_ads_native_0".equals(tag)) {
                        // The message names the layout, and appends the received tag through
                        // string concatenation.
                        return new RelativeRootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ads_native is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBATTERY: {
                    if ("layout/fragment_battery_0".equals(tag)) {
                        return new BatteryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBATTERYHOME: {
                    if ("layout/fragment_battery_home_0".equals(tag)) {
                        return new ViewPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBATTERYV1: {
                    if ("layout/fragment_battery_v1_0".equals(tag)) {
                        return new BatteryWaveBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery_v1 is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG: {
                    if ("layout/fragment_big_file_remove_dialog_0".equals(tag)) {
                        // Each case returns or throws, so control never falls through into the
                        // next case.
                        return new ExitDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_big_file_remove_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new JunkScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLOADINGDIALOG: {
                    if ("layout/fragment_loading_dialog_0".equals(tag)) {
                        return new LoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_loading_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMENUDRAWER: {
                    if ("layout/fragment_menu_drawer_0".equals(tag)) {
                        return new FragmentMenuDrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPEED: {
                    if ("layout/fragment_speed_0".equals(tag)) {
                        return new FragmentSpeedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        // The binding receives bindingComponent unchanged, and it may be null if
                        // the caller passed null.
                        return new ImageLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMENUDRAWER: {
                    if ("layout/item_menu_drawer_0".equals(tag)) {
                        return new TitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_drawer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMENUDRAWERHEADER: {
                    if ("layout/item_menu_drawer_header_0".equals(tag)) {
                        return new LineDividerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_drawer_header is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMORECLEAN: {
                    if ("layout/item_more_clean_0".equals(tag)) {
                        return new TitleIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_clean is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTITEMSPEED: {
                    if ("layout/layout_item_speed_0".equals(tag)) {
                        return new SquareRootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_speed is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWDONEACTIVE: {
                    if ("layout/view_done_active_0".equals(tag)) {
                        return new AdsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_done_active is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHEADERDONE: {
                    if ("layout/view_header_done_0".equals(tag)) {
                        // Last case. A constant with no case here would drop out of the switch and
                        // return null despite a valid tag.
                        return new CompleteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_header_done is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIdMap. A caller that combines several mappers can
        // then try the others, such as those from collectDependencies.
        return null;
    }

    /**
     * Overload for a layout whose root is given as several views. Only views[0] is inspected.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The empty check comes before views[0] is read, so null or empty input returns null
        // instead of failing on the index.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and the tags of the other views are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Once the tag check passes, this overload returns null for known and unknown ids alike.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key, so a null tag is treated like any unknown tag and gives null
        // here.
        Integer layoutId = tagLayoutMap.get(tag);
        // Unboxes the id or returns 0 when absent. Example: "layout/fragment_speed_0" gives
        // R.layout.fragment_speed, while "layout/fragment_speed_1" gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    // no layout declares a variable, so BR holds only _all (0)
    @Override
    public String convertBrIdToString(int localId) {
        // For example, 0 gives "_all", and 1 or any other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below, and the list keeps them in that
        // order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The first dependency is the data binding library's own base adapters mapper, and the
        // mapper from app.databinding follows it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding.ViewBindingMapper());
        return result;
    }
}
