package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK once and logs the result message of the start-up.
 */
public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    public static void initAudienceNetwork(Context context) {
        // Initialization is skipped when the SDK already reports itself started, so repeated calls
        // are harmless.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
