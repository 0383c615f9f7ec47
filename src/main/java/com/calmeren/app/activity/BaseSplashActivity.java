package com.calmeren.app.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

/**
 * The splash: loads the ad config and the opening ad, then opens the main screen and closes.
 * It is in ActivityStack while it shows, so that the ads can show over it.
 */
public abstract class BaseSplashActivity extends BaseAppActivity {

    public abstract void readIntentExtras();

    public abstract void hideLoadingViews();

    public abstract void openMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The extras are read before the ad flow starts.
        readIntentExtras();
        AdsManager.getInstance().startSplashTimerAndLoad(this, new AdsManager.AdFlowCallback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
                // The views and the next screen are only touched on the main thread, whichever
                // thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the hand-off when the splash is already closing, so the main
                        // screen is not opened twice.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoadingViews();
                        openMainActivity();
                        finish();
                    }
                });
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // Leaves the stack before super, so it no longer counts as the current activity while it
        // is torn down.
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }
}
