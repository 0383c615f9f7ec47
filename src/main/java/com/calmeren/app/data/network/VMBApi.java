package com.calmeren.app.data.network;

import com.calmeren.app.data.mode.AdsResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import pribeno.solution.com.superspeed.api.BaseObserver;
import pribeno.solution.com.superspeed.api.VMApi;

/**
 * The ad config server's calls, on VMClient like VMApi's.
 */
public class VMBApi extends VMApi {

    public static void callApiAds(String pkg, String deviceId, String appVersion, String osVersion, String deviceName,
                                  String checksum, String time, String sign, int clicksToday,
                                  BaseObserver<AdsResponse> observer) {
        // The arguments are positional; swapping two strings still compiles but sends the wrong
        // fields.
        Observable<AdsResponse> observable = vmService().callApiAds(pkg, deviceId, appVersion, osVersion, deviceName,
                checksum, time, sign, clicksToday);
        addObservable(observable, observer);
    }

    public static void trackingEventMissAds(String pkg, String deviceId, String osVersion, String deviceName,
                                            String appVersion, String error, BaseObserver<ResponseBody> observer) {
        // osVersion comes before appVersion here, unlike in callApiAds.
        Observable<ResponseBody> observable = vmService().trackingEventMissAds(pkg, deviceId, osVersion, deviceName,
                appVersion, error);
        addObservable(observable, observer);
    }
}
