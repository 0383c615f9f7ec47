package com.calmeren.app.ads;

import com.calmeren.app.data.network.BaseObserver;

import io.reactivex.disposables.b;

import okhttp3.b0;

class AdsConfigObserver extends BaseObserver<b0> {

    AdsConfigObserver(AdsManager adsManager) {}

    @Override
    protected void addDisposableManager(b d) {}

    @Override
    protected void onResponse(b0 value) {}

    @Override
    protected void onFailure() {}
}
