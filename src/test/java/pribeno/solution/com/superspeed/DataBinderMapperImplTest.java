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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Each entry gives a class name and a static field name that are read by reflection.
        // Renaming either one breaks this test.
        for (String[] mapper : MAPPERS) {
            SparseIntArray layouts = layoutsOf(mapper);
            for (int i = 0; i < layouts.size(); i++) {
                int layout = layouts.keyAt(i);
                // Inflated with no parent, so the binding's root stands alone.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                String name = context.getResources().getResourceEntryName(layout);
                assertNotNull(name, binding);
                // Given a freshly inflated root, the mapper must produce the same binding class as
                // DataBindingUtil.
                assertEquals(name, mapperOf(mapper).getDataBinder(null, inflater.inflate(layout, null), layout).getClass(),
                        binding.getClass());
                assertViewsSet(name, binding);
            }
        }
    }

    @Test
    public void mappersRefuseARootWithoutItsTagOrWithAnother() throws Exception {
        for (String[] mapper : MAPPERS) {
            DataBinderMapper mapperImpl = mapperOf(mapper);
            int layout = layoutsOf(mapper).keyAt(0);
            View root = inflater.inflate(layout, null);
            // A layout id that the mapper does not know gives null, not an exception.
            assertNull(mapperImpl.getDataBinder(null, root, android.R.layout.simple_list_item_1));
            // A root without its layout tag is refused, in both the single-view and the array
            // form.
            root.setTag(null);
            assertThrows(RuntimeException.class, () -> mapperImpl.getDataBinder(null, root, layout));
            assertThrows(RuntimeException.class, () -> mapperImpl.getDataBinder(null, new View[]{root}, layout));
            // A tag naming some other layout is refused with IllegalArgumentException.
            root.setTag("layout/another_0");
            assertThrows(IllegalArgumentException.class, () -> mapperImpl.getDataBinder(null, root, layout));
        }
    }

    @Test
    public void mappersGiveEachMappedLayoutByItsRootsTag() throws Exception {
        for (String[] mapper : MAPPERS) {
            SparseIntArray layouts = layoutsOf(mapper);
            for (int i = 0; i < layouts.size(); i++) {
                int layout = layouts.keyAt(i);
                String tag = (String) inflater.inflate(layout, null).getTag();
                // The tag on a layout's root maps back to that same layout id.
                assertEquals(tag, layout, mapperOf(mapper).getLayoutId(tag));
            }
        }
    }

    private static DataBinderMapper mapperOf(String[] mapper) throws ReflectiveOperationException {
        return (DataBinderMapper) Class.forName(mapper[0]).getDeclaredConstructor().newInstance();
    }

    private static SparseIntArray layoutsOf(String[] mapper) throws ReflectiveOperationException {
        Field layouts = Class.forName(mapper[0]).getDeclaredField(mapper[1]);
        layouts.setAccessible(true);
        // get(null) works because the field is static.
        return (SparseIntArray) layouts.get(null);
    }

    // every view and included binding that the binding holds, down to ViewDataBinding, is set
    private static void assertViewsSet(String name, ViewDataBinding binding) throws IllegalAccessException {
        // After inflation the root's tag holds the binding itself.
        assertSame(name, binding, binding.getRoot().getTag());
        assertFalse(name, binding.hasPendingBindings());
        // Walks up the superclasses, stopping before ViewDataBinding, so the fields declared in
        // generated base classes are checked as well.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean held = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                // Static fields belong to no one binding, so they are skipped.
                if (held && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object value = field.get(binding);
                    assertNotNull(name + " " + field.getName(), value);
                    if (value instanceof ViewDataBinding) {
                        // Included bindings are checked the same way, with the field path added to
                        // the message.
                        assertViewsSet(name + " " + field.getName(), (ViewDataBinding) value);
                    }
                }
            }
        }
    }
}
