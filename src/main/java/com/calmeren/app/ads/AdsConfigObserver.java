/*
 * Subclass of BaseObserver for a raw ResponseBody whose constructor and every override, disposable
 * registration, response and failure, have empty bodies, so nothing reaches the AdsManager passed
 * in.
 */
package com.calmeren.app.ads;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import pribeno.solution.com.superspeed.api.BaseObserver;

class AdsConfigObserver extends BaseObserver<ResponseBody> {

    AdsConfigObserver(AdsManager adsManager) {}

    @Override
    protected void addDisposableManager(Disposable d) {}

    @Override
    protected void onResponse(ResponseBody value) {}

    @Override
    protected void onFailure() {}
}
