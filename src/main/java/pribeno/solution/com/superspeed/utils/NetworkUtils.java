package pribeno.solution.com.superspeed.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

@SuppressLint("WrongConstant")
public class NetworkUtils {
    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    static boolean isBluetoothEnabled() {
        return (getBluetoothAdapter() != null && getBluetoothAdapter().isEnabled());
    }

    private static NetworkInfo getMobileNetworkInfo(Context context) {
        return getConnectivityManager(context).getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
    }

    private static NetworkInfo getWifiNetworkInfo(Context context) {
        return getConnectivityManager(context).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
    }

    private static WifiManager getWifiManager(Context context) {
        // Read through the application context, so no activity is held by the service.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    static boolean isGpsEnabled(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Expects network info to exist; callers go through isMobileConnected, which checks for null
     * first.
     */
    static boolean isMobileConnecting(Context context) {
        return getMobileNetworkInfo(context).isConnectedOrConnecting();
    }

    static boolean isMobileConnected(Context context) {
        // False when the device has no mobile network type.
        return getMobileNetworkInfo(context) != null
                && isMobileConnecting(context);
    }

    static boolean isWifiConnected(Context context) {
        // False when there is no Wi-Fi network type; connecting counts as connected.
        return getWifiNetworkInfo(context) != null &&
                getWifiNetworkInfo(context).isConnectedOrConnecting();
    }

    static boolean isWifiEnabled(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    private static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
