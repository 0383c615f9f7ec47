/*
 * Retrofit declaration of the config, token, event and ads endpoints, all relative to VMClient's
 * base URL. Each method returns a cold RxJava Observable, so no request is sent until it is
 * subscribed. The body is parsed by Gson into the declared type, or left raw as ResponseBody.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.calmeren.app.data.mode.AdsResponse;

import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

public interface VMService {
    /**
     * GET sends the three values as URL query parameters deviceID, code and country.
     */
    @GET("api/apps/config_apps/phone_cleaner.php")
    Observable<NotifyResponse> getConfigPhoneCleaner(@Query("deviceID") String deviceId, @Query("code") String code,
                                            @Query("country") String country);

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body; Retrofit
     * requires at least one Field in such methods.
     */
    @FormUrlEncoded
    @POST("api/apps/register_token.php")
    Observable<ResponseBody> registerToken(@Field("package") String pkg,
                        @Field("token_id") String token, @Field("code") String code,
                        @Field("deviceID") String deviceId, @Field("version") String version,
                        @Field("os_version") String osVersion,
                        @Field("country") String country,
                        @Field("phone_name") String phoneName);

    @FormUrlEncoded
    @POST("api/apps/thong_ke_apps/phone_cleaner.php")
    Observable<ResponseBody> logEventVMB(@Field("event_name") String event_name, @Field("os_version") String os_version,
                      @Field("version") String versionName, @Field("deviceID") String deviceId,
                      @Field("country") String country, @Field("phone_name") String phoneName,
                      @Field("code") String code);

    @FormUrlEncoded
    @POST("api/apps/config_apps/log_imei_test.php")
    Observable<ResponseBody> logImeiTest(@Field("android_id") String androidId, @Field("imei") String imei);

    /**
     * clicks_today is an int and is written as its decimal string in the form body; checksum, time
     * and sign are sent exactly as the caller passes them.
     */
    @FormUrlEncoded
    @POST("api/apps/config_apps/ads_config.php")
    Observable<AdsResponse> callApiAds(@Field("package") String pkg, @Field("deviceID") String deviceId,
                                       @Field("version") String version, @Field("os_version") String osVersion,
                                       @Field("phone_name") String phoneName, @Field("checksum") String checksum,
                                       @Field("time") String time, @Field("sign") String sign,
                                       @Field("clicks_today") int clicksToday);

    /**
     * Reports an error string together with device and app identifiers and returns the raw
     * response body.
     */
    @FormUrlEncoded
    @POST("api/apps/thong_ke_apps/miss_ads.php")
    Observable<ResponseBody> trackingEventMissAds(@Field("package") String pkg, @Field("deviceID") String deviceId,
                                                  @Field("os_version") String osVersion, @Field("phone_name") String phoneName,
                                                  @Field("version") String version, @Field("error") String error);
}
