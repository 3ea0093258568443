// Stand-in for AppLovin MAX's ad handle: no real ads, carries nothing.
package com.applovin.mediation;

public interface MaxAd {
}
