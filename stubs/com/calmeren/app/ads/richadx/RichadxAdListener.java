/*
 * Stand-in for the app's Richadx wrapper's listener (see RichadxAdsManager).
 */
package com.calmeren.app.ads.richadx;

public interface RichadxAdListener {
    void onStart();

    void onClick();

    void onResult(boolean isLoaded);

    void onClose();
}
