// Stand-in for AppLovin MAX's ad error: no real ads, carries nothing.
package com.applovin.mediation;

public interface MaxError {
}
