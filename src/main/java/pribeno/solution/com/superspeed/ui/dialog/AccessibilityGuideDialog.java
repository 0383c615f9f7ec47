package pribeno.solution.com.superspeed.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

/**
 * Tells the user which setting to turn on next: usage access ("KEY_DATA_ACCESS") or the
 * accessibility service ("KEY_ACCESSIBILITY"), as set in dialogType before showing.
 */
public class AccessibilityGuideDialog extends DialogFragment {
    private static final String TYPE_ACCESSIBILITY = "KEY_ACCESSIBILITY";
    /**
     * Static, so it is shared by every instance and kept between shows; set it before showing. Any
     * other value, null included, shows the usage access message.
     */
    public static String dialogType;
    private GuideDialogListener listener;

    public interface GuideDialogListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(GuideDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accessibility_guide, container, false);
        ((TextView) view.findViewById(R.id.guide_message)).setText(TYPE_ACCESSIBILITY.equals(dialogType)
                ? R.string.guide_accessibility_msg : R.string.guide_usage_access_msg);
        // Confirm leaves the dialog open; the listener decides whether to dismiss.
        view.findViewById(R.id.guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });
        view.findViewById(R.id.guide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not cancel, so the onCancel override below does not report a
                // second cancel.
                dissmissDialog();
                if (listener != null) listener.onCancel();
            }
        });
        return view;
    }

    // Back or a tap outside counts as Cancel.
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    public void dissmissDialog() {
        // Skips when not attached, and allows state loss so it still works after the state is
        // saved.
        if (isAdded()) dismissAllowingStateLoss();
    }
}
