/*
 * Asks the AdsManager singleton to show a popup, then starts the battery activity's completion
 * animation when the popup is dismissed or as soon as showing it reports failure.
 */
package pribeno.solution.com.superspeed.ui.batery;

import com.calmeren.app.ads.AdsManager;

class AdLoadRunnable implements Runnable {

    final BatteryMainActivity activity;

    AdLoadRunnable(final BatteryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
            @Override
            public void onDismiss() {
                activity.startCompleteAnimation();
            }

            @Override
            public void onResult(boolean success) {
                // A successful result leaves the start to onDismiss.
                if (!success) {
                    activity.startCompleteAnimation();
                }
            }
        });
    }
}
