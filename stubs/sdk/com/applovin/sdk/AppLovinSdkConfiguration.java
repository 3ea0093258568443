// Stand-in for AppLovin's SDK configuration: no real ads, carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
