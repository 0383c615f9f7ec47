package pribeno.solution.com.superspeed.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calmeren.app.activity.BaseSplashActivity;
import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.utils.AppCache;
import pribeno.solution.com.superspeed.utils.EventLogger;

/**
 * Splash screen that preloads the app cache, opens the main screen and logs which source opened
 * the app.
 */
public class SplashActivity extends BaseSplashActivity {

    /**
     * source that opened the app, logged when the splash is detached
     */
    private String openAppSource = "splash";

    /**
     * hide loading text and progress bar
     */
    @Override
    public void hideLoadingViews() {
        findViewById(R.id.activity_splash_tvLoading).setVisibility(View.GONE);
        findViewById(R.id.activity_splash_pb_loading).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cache refresh and native-ad switch run only after the base splash has been set up.
        super.onCreate(savedInstanceState);

        //Start preload cache data
        AppCache.getInstance().refreshCache();
        AdsManager.getInstance().setNativeEnabled(true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Logged before super, so the source read by readIntentExtras is what gets reported for
        // this launch.
        EventLogger.runTask(this, "open_app", openAppSource);
        super.onDetachedFromWindow();
    }

    @Override
    public void openMainActivity() {
        // Skips starting the main screen when the splash is already closing, so a late callback
        // cannot open it after exit.
        if (isFinishing()) return;
        Intent intent = new Intent(this, MainNewMainActivity.class);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        // Marker extra keyed by this class name, so the main screen can tell it was opened from
        // the splash.
        intent.putExtra(SplashActivity.class.getName(), SplashActivity.class.getName());

        startActivity(intent);
    }

    /**
     * read the source that opened the app from the intent, if any
     */
    @Override
    public void readIntentExtras() {
        // Reset on every call so an intent without the extra never keeps an earlier source.
        openAppSource = "splash";
        if (getIntent() != null && getIntent().hasExtra("open_app")) {
            // getStringExtra gives null when the extra holds a non-String value, so the logged
            // source can be null.
            openAppSource = getIntent().getStringExtra("open_app");
        }
    }
}
