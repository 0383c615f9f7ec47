package pribeno.solution.com.superspeed.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each answer as "granted" or as the denied permission names, so both paths are
     * checked against one list.
     */
    private final PermissionHandler handler = new PermissionHandler() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
            answers.addAll(deniedPermissions);
        }
    };

    @Test
    public void grantedAtOnceOrAskedAndDenied() {
        Application app = RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);
        // Already granted: the handler is answered before check returns.
        Permissions.check(app, storage, null, new Permissions.Options(), handler);
        assertEquals(Collections.singletonList("granted"), answers);

        // Cleared so the denied answer is compared on its own.
        answers.clear();
        shadowOf(app).denyPermissions(storage);
        Permissions.check(app, storage, null, new Permissions.Options(), handler);
        // When not granted, check starts PermissionsActivity. Building it from that intent makes
        // it ask the system.
        Intent request = shadowOf(app).getNextStartedActivity();
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(storage, asked.requestedPermissions);
        // Robolectric never answers the request, so the denial is fed back by hand with the
        // request code it used.
        activity.onRequestPermissionsResult(asked.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE), answers);
    }
}
