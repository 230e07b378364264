package com.applovin.sdk;

/** Stand-in for AppLovin's SDK configuration (an ad service, not rebuilt here); it holds nothing. */
public class AppLovinSdkConfiguration {
}
