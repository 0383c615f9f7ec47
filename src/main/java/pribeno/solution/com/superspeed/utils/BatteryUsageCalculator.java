package pribeno.solution.com.superspeed.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Estimates remaining battery time from PowerProfile values read by reflection; every missing
 * value counts as 0.
 */
public class BatteryUsageCalculator {
    private static Object powerProfile;

    /**
     * Any reflection failure or missing profile yields 0 mA, so that component adds nothing to the
     * drain.
     */
    private static double getAveragePower(Context context, String componentName) {
        try {
            return (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", new Class[]{String.class})
                    .invoke(getPowerProfile(context), componentName);
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
            // A null profile makes invoke throw NullPointerException, which lands here as 0.
            return 0.0D;
        }
    }

    private static double getBatteryCapacity(Context context) {
        try {
            return (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", new Class[]{String.class})

                    .invoke(getPowerProfile(context), "battery.capacity");
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException | NullPointerException e) {
            return 0.0D;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("WrongConstant")
    private static BatteryManager getBatteryManager(Context context) {
        return (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
    }

    /**
     * Remaining charge in mAh: capacity × percent / 100, e.g. 4000 × 50 / 100 = 2000 mAh.
     */
    private static double estimateBatteryEnergy(Context context) {
        double capacity = getBatteryCapacity(context);
        double percent = getBatteryManager(context).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return (capacity * percent / 100.0D);
    }

    /**
     * Builds a new profile on each call; on failure it returns the last one that was built, or
     * null if none ever was.
     */
    private static Object getPowerProfile(Context context) {
        try {
            Class<?> power = Class.forName("com.android.internal.os.PowerProfile");
            Constructor<?> constructor = power.getConstructor(new Class[]{Context.class});
            powerProfile = constructor.newInstance(new Object[]{context});
        } catch (NoSuchMethodException|InstantiationException|IllegalAccessException|ClassNotFoundException|InvocationTargetException ignored) {
        }

        return powerProfile;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static double estimateHoursPerCharge(Context context) {
        // Hours = mAh / mA, e.g. 2000 / 400 = 5 h. A drain of 0 gives Infinity, or NaN when the
        // charge is also 0.
        return estimateBatteryEnergy(context) / getAverageDrainPower(context);
    }

    public static long getUsageTimeMillis(Context context) {
        // Hours to milliseconds, e.g. 5 × 3,600,000 = 18,000,000. Infinity casts to Long.MAX_VALUE
        // and NaN casts to 0.
        return (long) (estimateHoursPerCharge(context) * 60.0D * 60.0D * 1000.0D);
    }

    /**
     * Sums the current draw in mA of the components that are on right now, by PowerProfile key.
     */
    private static double getAverageDrainPower(Context context) {
        double power = 0.0D;
        PackageManager pm = context.getPackageManager();
        pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        String cpuActive = "cpu.active";
        String dsp = "dsp.audio";
        power += getAveragePower(context, cpuActive) + getAveragePower(context, dsp);
        // A connected Wi-Fi counts as active; enabled but unconnected counts as idle plus
        // scanning.
        if (NetworkUtils.isWifiEnabled(context)) {
            if (NetworkUtils.isWifiConnected(context)) {
                power += getAveragePower(context, "wifi.active");
            } else {
                power += getAveragePower(context, "wifi.on");
                power += getAveragePower(context, "wifi.scan");
            }
        }
        if (NetworkUtils.isBluetoothEnabled()) {
            power += getAveragePower(context, "bluetooth.active");
        }
        if (NetworkUtils.isMobileConnected(context) &&
                NetworkUtils.isMobileConnecting(context)) {
            power += getAveragePower(context, "radio.active");
        }
        if (NetworkUtils.isGpsEnabled(context)) {
            power += getAveragePower(context, "gps.on");
        }
        power += getAveragePower(context, "dsp.audio");
        power += getAveragePower(context, "screen.on");
        return power;
    }
}
