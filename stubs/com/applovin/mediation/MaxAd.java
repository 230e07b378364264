package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad handle (an ad service, not rebuilt here). */
public interface MaxAd {
}
