package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.af;

/**
 * Stand-in for the Mintegral SDK's view operator of its video module (an ad SDK, not rebuilt
 * here). access$3700 stands for its hand-off of a counted campaign, here a log line.
 */
public class a {
    static void access$3700(a views, String unitId, CampaignEx campaignEx) {
        af.b("OperateViews", "campaign " + campaignEx.getId() + " of unit " + unitId);
    }
}
