package pribeno.solution.com.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.binding.ActivityPolicyBinding;
import pribeno.solution.com.superspeed.binding.BatteryBinding;
import pribeno.solution.com.superspeed.binding.BatteryWaveBinding;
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
import pribeno.solution.com.superspeed.binding.OptimizeBinding;
import pribeno.solution.com.superspeed.binding.PermissionBinding;
import pribeno.solution.com.superspeed.binding.RelativeRootBinding;
import pribeno.solution.com.superspeed.binding.ScanGridBinding;
import pribeno.solution.com.superspeed.binding.ScanRingBinding;
import pribeno.solution.com.superspeed.binding.SplashBinding;
import pribeno.solution.com.superspeed.binding.SquareRootBinding;
import pribeno.solution.com.superspeed.binding.SwitchSettingBinding;
import pribeno.solution.com.superspeed.binding.TitleBinding;
import pribeno.solution.com.superspeed.binding.TitleIconBinding;
import pribeno.solution.com.superspeed.binding.ViewPagerBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    // each mapper of the app with the field that holds its layouts
    private static final String[][] MAPPERS = {
            {"pribeno.solution.com.superspeed.DataBinderMapperImpl", "layoutIdMap"},
            {"app.databinding.ViewBindingMapper", "layoutIds"}};

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyMappedLayoutGetsItsBindingWithEveryViewSet() throws Exception {
        for (String[] mapper : mappersInTheBuild()) {
            SparseIntArray layouts = layoutsOf(mapper);
            for (int i = 0; i < layouts.size(); i++) {
                int layout = layouts.keyAt(i);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                String name = context.getResources().getResourceEntryName(layout);
                assertNotNull(name, binding);
                assertEquals(name, mapperOf(mapper).getDataBinder(null, inflater.inflate(layout, null), layout).getClass(),
                        binding.getClass());
                assertViewsSet(name, binding);
            }
        }
    }

    // while DataBinderMapperImpl is out of the build (it names the bindings that hold ads views), the
    // bindings of its layouts that compile are made as it makes them; the test above covers them once it is in
    @Test
    public void bindingsOfTheAppMapperThatCompileBindTheirLayouts() throws Exception {
        Object[][] bindings = {
                {R.layout.activity_battery_optimize, ScanGridBinding.class},
                {R.layout.activity_cpu_cooler, ScanRingBinding.class},
                {R.layout.activity_home, DrawerMenuBinding.class},
                {R.layout.activity_info_user, PermissionBinding.class},
                {R.layout.activity_main_new, MainBinding.class},
                {R.layout.activity_policy, ActivityPolicyBinding.class},
                {R.layout.activity_running_app, OptimizeBinding.class},
                {R.layout.activity_setting_report, SwitchSettingBinding.class},
                {R.layout.activity_splash, SplashBinding.class},
                {R.layout.fragment_ads_native, RelativeRootBinding.class},
                {R.layout.fragment_battery, BatteryBinding.class},
                {R.layout.fragment_battery_home, ViewPagerBinding.class},
                {R.layout.fragment_battery_v1, BatteryWaveBinding.class},
                {R.layout.fragment_big_file_remove_dialog, ExitDialogBinding.class},
                {R.layout.fragment_home, JunkScanBinding.class},
                {R.layout.fragment_loading_dialog, LoadingBinding.class},
                {R.layout.fragment_menu_drawer, FragmentMenuDrawerBinding.class},
                {R.layout.fragment_speed, FragmentSpeedBinding.class},
                {R.layout.fragment_splash, ImageLoadingBinding.class},
                {R.layout.item_menu_drawer, TitleBinding.class},
                {R.layout.item_menu_drawer_header, LineDividerBinding.class},
                {R.layout.item_more_clean, TitleIconBinding.class},
                {R.layout.layout_item_speed, SquareRootBinding.class},
                {R.layout.view_header_done, CompleteBinding.class}};
        for (Object[] entry : bindings) {
            String name = context.getResources().getResourceEntryName((int) entry[0]);
            View root = inflater.inflate((int) entry[0], null);
            ViewDataBinding binding = (ViewDataBinding) ((Class<?>) entry[1])
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            assertViewsSet(name, binding);
        }
    }

    @Test
    public void mappersRefuseARootWithoutItsTagOrWithAnother() throws Exception {
        for (String[] mapper : mappersInTheBuild()) {
            DataBinderMapper mapperImpl = mapperOf(mapper);
            int layout = layoutsOf(mapper).keyAt(0);
            View root = inflater.inflate(layout, null);
            assertNull(mapperImpl.getDataBinder(null, root, android.R.layout.simple_list_item_1));
            root.setTag(null);
            assertThrows(RuntimeException.class, () -> mapperImpl.getDataBinder(null, root, layout));
            assertThrows(RuntimeException.class, () -> mapperImpl.getDataBinder(null, new View[]{root}, layout));
            root.setTag("layout/another_0");
            assertThrows(IllegalArgumentException.class, () -> mapperImpl.getDataBinder(null, root, layout));
        }
    }

    private static List<String[]> mappersInTheBuild() {
        List<String[]> mappers = new ArrayList<>();
        for (String[] mapper : MAPPERS) {
            try {
                Class.forName(mapper[0]);
                mappers.add(mapper);
            } catch (ClassNotFoundException notInTheBuild) {
                // DataBinderMapperImpl joins the build with the ads code
            }
        }
        return mappers;
    }

    private static DataBinderMapper mapperOf(String[] mapper) throws ReflectiveOperationException {
        return (DataBinderMapper) Class.forName(mapper[0]).getDeclaredConstructor().newInstance();
    }

    private static SparseIntArray layoutsOf(String[] mapper) throws ReflectiveOperationException {
        Field layouts = Class.forName(mapper[0]).getDeclaredField(mapper[1]);
        layouts.setAccessible(true);
        return (SparseIntArray) layouts.get(null);
    }

    // every view and included binding that the binding holds, down to ViewDataBinding, is set
    private static void assertViewsSet(String name, ViewDataBinding binding) throws IllegalAccessException {
        assertSame(name, binding, binding.getRoot().getTag());
        assertFalse(name, binding.hasPendingBindings());
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean held = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (held && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object value = field.get(binding);
                    assertNotNull(name + " " + field.getName(), value);
                    if (value instanceof ViewDataBinding) {
                        assertViewsSet(name + " " + field.getName(), (ViewDataBinding) value);
                    }
                }
            }
        }
    }
}
