/*
 * Shows a popup ad on behalf of the battery optimizer screen, then switches that activity to its
 * completion view whether the ad is dismissed or never shown.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import com.calmeren.app.ads.AdsManager;

class AdLoadRunnable implements Runnable {

    final BatteryOptimizeNewActivity activity;

    AdLoadRunnable(BatteryOptimizeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
            @Override
            public void onResult(boolean shown) {
                // A shown popup does nothing here and leaves completion to onDismiss.
                if (!shown) {
                    activity.showCompletion();
                }
            }

            @Override
            public void onDismiss() {
                activity.showCompletion();
            }
        });
    }
}
