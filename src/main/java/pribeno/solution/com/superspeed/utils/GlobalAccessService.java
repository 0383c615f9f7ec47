package pribeno.solution.com.superspeed.utils;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.List;

/**
 * Accessibility service that taps through the system Storage and Clear Cache controls when this
 * app shows its clear-cache toast.
 */
public class GlobalAccessService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Below Jelly Bean events are ignored completely, and nothing is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.v("GlobalAccessService", String.format(
                    "onAccessibilityEvent: [type] %s [class] %s [package] %s [time] %s [fulls" +
                            "creen] %s [text] %s", getEventTypeName(event), event.getClassName(), event.getPackageName

                            (), event.getEventTime(), Boolean.toString(event.isFullScreen()), getEventText(event)));
            try {
                if (isClearCacheToast(event)) {
                    // The root can be null; the resulting exception is caught below and the event
                    // is dropped.
                    AccessibilityNodeInfo source = getRootInActiveWindow();
                    List<AccessibilityNodeInfo> infos = source.findAccessibilityNodeInfosByText("Storage");
                    // Only the first node that matches "Storage" is clicked.
                    for (AccessibilityNodeInfo info : infos) {
                        info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        break;
                    }
                    for (AccessibilityNodeInfo info : source.findAccessibilityNodeInfosByText("Clear Cache")) {
                        // The text match also finds labels, so only a Button gets the click.
                        if (info.getClassName().equals(Button.class.getName())) {
                            info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onInterrupt() {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Announces that the service is connected before the event filter is applied.
        sendBroadcast(new Intent("com.mobile.settings.junk_clean.action"));
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Listens to notification changes only, which is where toasts arrive.
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        // Events of the same type are delivered at most once every 100 ms.
        info.notificationTimeout = 100;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        setServiceInfo(info);
    }

    /**
     * True only for a toast from this app whose text equals clear_cache_m once surrounding
     * whitespace is trimmed from both sides.
     */
    private boolean isClearCacheToast(final AccessibilityEvent event) {

        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED && event.getPackageName()
                .equals(getPackageName()) && event.getClassName().toString().contains("Toast") && getEventText(event)
                .trim().equals(getString(R.string.clear_cache_m).trim())) {
            return true;
        }
        return false;

    }

    /**
     * Puts a newline after each text part, so a single-part text ends in '\n' and needs trim
     * before it is compared.
     */
    private final String getEventText(AccessibilityEvent event) {
        StringBuilder sb = new StringBuilder();
        for (CharSequence s : event.getText()) {
            sb.append(s).append('\n');
        }
        return sb.toString();
    }

    /**
     * Readable event type for the log; types not listed give "default".
     */
    private final String getEventTypeName(AccessibilityEvent event) {
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                return "TYPE_NOTIFICATION_STATE_CHANGED";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_END";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_START";
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                return "TYPE_VIEW_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                return "TYPE_VIEW_LONG_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
                return "TYPE_VIEW_FOCUSED";
            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                return "TYPE_VIEW_HOVER_ENTER";
            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                return "TYPE_VIEW_HOVER_EXIT";
            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                return "TYPE_VIEW_SCROLLED";
            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                return "TYPE_VIEW_SELECTED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                return "TYPE_VIEW_TEXT_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                return "TYPE_VIEW_TEXT_SELECTION_CHANGED";
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                return "TYPE_WINDOW_CONTENT_CHANGED";
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                return "TYPE_WINDOW_STATE_CHANGED";

            default:
                break;
        }
        return "default";
    }
}
