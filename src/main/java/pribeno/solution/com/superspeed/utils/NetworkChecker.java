/*
 * Reports whether the device has an active network that is marked available.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, such as in airplane mode, gives false.
            return networkInfo != null && networkInfo.isAvailable();
        }
    }
}
