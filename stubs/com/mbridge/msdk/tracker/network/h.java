package com.mbridge.msdk.tracker.network;

/** Stand-in for the Mintegral SDK's network header (an ad SDK, not rebuilt here). */
public class h {
}
