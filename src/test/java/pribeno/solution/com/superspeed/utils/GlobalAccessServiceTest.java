package pribeno.solution.com.superspeed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.dialog.AccessibilityGuideDialog;

/**
 * Tests of GlobalAccessService: what it does once connected, and the clicks it makes in the
 * settings window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlobalAccessServiceTest.SettingsWindow.class, GlobalAccessServiceTest.SubActivities.class})
public class GlobalAccessServiceTest {

    /** The settings window's nodes, searched by text as the system searches a window. */
    @Implements(AccessibilityNodeInfo.class)
    public static class SettingsWindow extends ShadowAccessibilityNodeInfo {
        @RealObject
        private AccessibilityNodeInfo node;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            for (int i = 0; i < node.getChildCount(); i++) {
                AccessibilityNodeInfo child = node.getChild(i);
                if (child.getText() != null && child.getText().toString().contains(text)) {
                    found.add(child);
                }
                // Recursion reaches grandchildren; matches come out depth-first in child order.
                found.addAll(child.findAccessibilityNodeInfosByText(text));
            }
            return found;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    // A child node of the given class, added under parent.
    private static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text, Class<?> type) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setClassName(type.getName());
        shadowOf(parent).addChild(node);
        return node;
    }

    /** Records the screens an activity closes that it had opened for a result. */
    @Implements(Activity.class)
    public static class SubActivities extends ShadowActivity {
        /**
         * Static, so it outlives each test; the test clears it before the step it checks.
         */
        static final List<Integer> finished = new ArrayList<>();

        /**
         * Records the request code instead of closing anything.
         */
        @Implementation
        protected void finishActivity(int requestCode) {
            finished.add(requestCode);
        }
    }

    @Test
    public void connectingAnnouncesTheServiceAndTheWaitingScreenClosesTheSettingsItOpened() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.serveRubbishService(app);
        RubbishCleanMainActivity screen = Robolectric.buildActivity(RubbishCleanMainActivity.class,
                new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup().get();
        // the screen's guide to the accessibility settings (its own check of the service is always true)
        ReflectionHelpers.callInstanceMethod(screen, "showAccessibilityDialog");
        // Lets the guide dialog's transaction commit so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment dialog : screen.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof AccessibilityGuideDialog) {
                dialog.getView().findViewById(R.id.guide_confirm).performClick();
            }
        }
        // The request code the settings screen was opened with, which the service's connection
        // must close.
        int settings = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        // Drops anything finished before the connection, so only the connection's finishes are
        // compared.
        SubActivities.finished.clear();

        Robolectric.setupService(GlobalAccessService.class).onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one finish, for exactly that settings screen.
        assertEquals(Collections.singletonList(settings), SubActivities.finished);
    }

    @Test
    public void theAppsClearCacheToastLeadsToClicksOnStorageThenOnTheClearCacheButton() {
        GlobalAccessService service = Robolectric.setupService(GlobalAccessService.class);
        AccessibilityNodeInfo settings = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo storage = node(settings, "Storage", TextView.class);
        AccessibilityNodeInfo label = node(settings, "Clear Cache", TextView.class);
        // The label and the button share a text; only the button may be clicked.
        AccessibilityNodeInfo button = node(settings, "Clear Cache", Button.class);

        AccessibilityEvent toast = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        toast.setPackageName(app.getPackageName());
        toast.setClassName("android.widget.Toast$TN");
        // Only the app's own toast with the clear_cache_m text starts the clicks.
        toast.getText().add(app.getString(R.string.clear_cache_m));
        // the toast has no source node: the buttons are in the settings screen, the active window
        shadowOf(service).setRootInActiveWindow(settings);
        service.onAccessibilityEvent(toast);

        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(storage).getPerformedActions());
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(button).getPerformedActions());
        // The choice between matches rests on the node's class, not its text.
        assertTrue(shadowOf(label).getPerformedActions().isEmpty());

        // another app's toast, or another text, clicks nothing more
        toast.setPackageName("com.other.app");
        service.onAccessibilityEvent(toast);
        // Still the single click made by the first toast.
        assertEquals(1, shadowOf(storage).getPerformedActions().size());
    }
}
