/*
 * Creates an AppLovin MAX banner view and attaches it to a screen's banner container. The
 * activity's layout must already be set and must contain a view group with the id
 * banner_container, and the apl_adview string and banner_height dimension must exist.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class AdsManager_new {

    /**
     * Adds a full-width AppLovin banner, banner_height high, to the activity's banner_container.
     */
    public static void showBanner(Activity activity) {
        MaxAdView adView = new MaxAdView(activity.getString(R.string.apl_adview), activity);
        // getDimensionPixelSize turns the dimension resource into whole pixels for this device.
        int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setGravity(Gravity.BOTTOM);
        ViewGroup rootView = activity.findViewById(R.id.banner_container);
        // A layout without banner_container makes rootView null, and this call throws before
        // loadAd runs.
        rootView.addView(adView);
        adView.loadAd();
    }
}
