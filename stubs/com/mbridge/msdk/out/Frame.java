package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's ad frame (an ad SDK, not rebuilt here). */
public class Frame {
}
