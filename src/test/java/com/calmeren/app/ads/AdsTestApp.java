package com.calmeren.app.ads;

import lib.core.app.ActivityHolder;
import lib.core.app.config.AppConfig;

/** The application the ad tests run in: the app's Application base, without MyApplication's start-up. */
public class AdsTestApp extends ActivityHolder {
    @Override
    protected AppConfig createAppConfig() {
        return new AppConfig("3.0", "04112", "com.calmeren.fastcharging.batterylife.battery.saver.optimize");
    }
}
