/*
 * Static entry points for the config and logging endpoints. Each one builds a fresh Retrofit
 * service and calls one endpoint with the caller's values plus fixed code and version strings. The
 * caller's Observer is subscribed through addObservable, so the request runs off the main thread
 * and results come back on it.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

public class VMApi {
    protected static <M> void addObservable(Observable<M> observable, Observer<M> observer) {
        // The io scheduler, as the subscribeOn nearest the source, decides where the request runs;
        // observeOn moves onNext, onError and onComplete to the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static VMService vmService() {
        // Each call builds a new OkHttp client and Retrofit instance from VMClient's current
        // settings.
        return VMClient.createService(VMService.class);
    }

    public static void getConfigPhoneCleaner(String deviceId, String country, Observer<NotifyResponse> observer) {
        Observable<NotifyResponse> observable = vmService().getConfigPhoneCleaner(deviceId, "04112", country);
        addObservable(observable, observer);
    }

    public static void logEventVMB(String event_name, String os_version, String deviceID,
                                   String country, String phone_name, Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = vmService().logEventVMB(event_name, os_version, "3.0", deviceID,
                country, phone_name, "04112");
        addObservable(observable, observer);
    }

    public static void registerToken(String tokenId, String deviceId, String osVersion, String phoneName,
                                     String country, Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = vmService().registerToken("com.example.app", tokenId, "04112",
                deviceId, "3.0", osVersion, country, phoneName);
        addObservable(observable, observer);
    }

    /**
     * Sends only the two identifiers given, without the fixed code string.
     */
    public static void logImeiTest(String androidId, String imei, Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = vmService().logImeiTest(androidId, imei);
        addObservable(observable, observer);
    }
}
