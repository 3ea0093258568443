/*
 * Checks how banners are placed and how interstitials reload. Each banner screen must hold exactly
 * one full-width banner of the configured height. An interstitial must become ready again after a
 * failed load or after it is shown. Private ad fields are reached through reflection, so the tests
 * can read their readiness directly.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.adsmanager.AppLovinIntertial;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannersFillTheirContainers() {
        // Both screens are expected to put their banner into a container with the same
        // banner_container id.
        Activity[] screens = {Ui.open(MainActivity.class), Ui.open(SearchActivity.class, new Intent().putExtra("search", "a"))};
        for (Activity screen : screens) {
            ViewGroup container = screen.findViewById(R.id.banner_container);
            assertEquals(1, container.getChildCount());
            MaxAdView banner = (MaxAdView) container.getChildAt(0);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
            // The height comes from the banner_height dimension converted to pixels for the
            // current density, so the check holds at any density.
            assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);
        }
    }

    @Test
    public void interstitialRetriesAfterItsBackOff() {
        MainActivity home = Ui.open(MainActivity.class);
        MaxInterstitialAd ad = Ui.field(home, "interstitialAd");
        // Showing the ad spends it, so it is not ready until it is loaded again.
        ad.showAd();
        assertFalse(ad.isReady());
        // Reports a failed load for the screen's interstitial unit id, which starts the retry
        // back-off.
        home.onAdLoadFailed(home.getString(R.string.apl_inter), null);
        // Waiting 1999 ms and then 1 ms pins the retry at exactly 2000 ms after the failure: the
        // ad is not ready one millisecond early and is ready at the mark.
        Ui.idle(1999);
        assertFalse(ad.isReady());
        Ui.idle(1);
        assertTrue(ad.isReady());
    }

    @Test
    public void navigationInterstitialRunsTheCallbackAtOnceOrWhenTheAdCloses() throws Exception {
        MainActivity home = Ui.open(MainActivity.class);
        AppLovinIntertial ads = AppLovinIntertial.getInstance();
        java.lang.reflect.Field field = AppLovinIntertial.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // Clearing the singleton's ad makes the first call take the path where no ad is loaded
        // yet.
        field.set(ads, null);
        int[] runs = {0};

        ads.showInterstitialAdApplovin(home, () -> runs[0]++);
        // With no ad loaded, the callback runs at once, and the call also leaves a newly loaded ad
        // that is ready right after.
        assertEquals(1, runs[0]);
        MaxInterstitialAd loaded = Ui.field(ads, "interstitialAd");
        assertTrue(loaded.isReady());

        ads.showInterstitialAdApplovin(home, () -> runs[0]++);
        assertEquals(2, runs[0]);
        // The second call finds the ad ready and shows it. The callback runs when the ad closes,
        // and the ad is left spent.
        assertFalse(loaded.isReady());
    }
}
