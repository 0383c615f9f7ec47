package pribeno.solution.com.superspeed.api;

import io.reactivex.k;
import io.reactivex.r;
import io.reactivex.w.b.a;

import okhttp3.b0;

import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

public class VMApi {
    protected static <M> void addObservable(k<M> observable, r<M> observer) {
        observable.subscribeOn(io.reactivex.b0.a.b())
                .unsubscribeOn(io.reactivex.b0.a.b())
                .subscribeOn(a.a())
                .observeOn(a.a()).subscribe(observer);
    }

    public static VMService vmService() {
        return VMClient.createService(VMService.class);
    }

    public static void getConfigPhoneCleaner(String deviceId, String country, r<NotifyResponse> observer) {
        k<NotifyResponse> observable = vmService().getConfigPhoneCleaner(deviceId, "04112", country);
        addObservable(observable, observer);
    }

    public static void logEventVMB(String event_name, String os_version, String deviceID,
                                   String country, String phone_name, r<b0> observer) {
        k<b0> observable = vmService().logEventVMB(event_name, os_version, "3.0", deviceID,
                country, phone_name, "04112");
        addObservable(observable, observer);
    }

    public static void registerToken(String tokenId, String deviceId, String osVersion, String phoneName,
                                     String country, r<b0> observer) {
        k<b0> observable = vmService().registerToken("com.example.app", tokenId, "04112",
                deviceId, "3.0", osVersion, country, phoneName);
        addObservable(observable, observer);
    }

    public static void logImeiTest(String androidId, String imei, r<b0> observer) {
        k<b0> observable = vmService().logImeiTest(androidId, imei);
        addObservable(observable, observer);
    }
}
