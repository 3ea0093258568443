/*
 * Wraps one AppLovin MAX interstitial that all screens share through a singleton created on first
 * use. A show request either displays a loaded ad and keeps the caller's callback until the ad
 * reports hidden or failed to display, or runs the callback at once and starts loading a fresh ad
 * for a later request. Failed loads are retried after a delay that doubles with each failure in a
 * row, and a successful load resets the count.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.adsmanager;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;

import java.util.concurrent.TimeUnit;

/**
 * One shared interstitial for the navigation taps. The caller's callback runs once the ad is
 * closed or fails to show, or at once when no ad is ready.
 */
public class AppLovinIntertial implements MaxAdListener {

    private static AppLovinIntertial instance;
    private MaxInterstitialAd interstitialAd;
    /**
     * Failures in a row since the last successful load; it drives the retry delay.
     */
    private int retryAttempt;
    /**
     * Callback from the latest call that showed an ad; a later call replaces it.
     */
    private OnAdClosedListener onAdClosedListener;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public static AppLovinIntertial getInstance() {
        if (instance == null)
            instance = new AppLovinIntertial();
        return instance;
    }

    /**
     * When no ad is ready, the callback runs before the new ad object is even created, so
     * navigation is never held up by loading.
     */
    public void showInterstitialAdApplovin(Activity activity, OnAdClosedListener listener) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            onAdClosedListener = listener;
            interstitialAd.showAd();
        } else {
            listener.onAdClosed();
            // Load one for the next tap.
            interstitialAd = new MaxInterstitialAd(activity.getString(R.string.apl_inter), activity);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        }
    }

    /**
     * Only a success resets the counter, so the delay keeps growing across consecutive failures.
     */
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially higher delays, up to 64 seconds
        retryAttempt++;
        // Example: on the third failure in a row, 2^3 = 8 seconds, so 8000 ms; from the sixth
        // failure on, the exponent stays at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the runnable runs, so it reloads whichever ad object is
                // current at that moment.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Runs the callback stored at show time once the user closes the ad.
        onAdClosedListener.onAdClosed();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        onAdClosedListener.onAdClosed();
    }
}
