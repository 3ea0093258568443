// Stand-in for AppLovin MAX's banner: no real ads, just a coloured box labelled "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MaxAdView extends RelativeLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setBackgroundColor(0xFFFFD54F);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
