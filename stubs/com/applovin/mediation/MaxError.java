package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error (an ad service, not rebuilt here). */
public interface MaxError {
}
