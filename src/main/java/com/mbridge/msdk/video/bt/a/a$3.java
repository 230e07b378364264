/*
 * Runnable that, for one captured campaign, acts through the object returned by j.a and then hands
 * the campaign on through access$3700.
 */
package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.j;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.af;

final class a$3 implements Runnable {
    final a this$0;
    final CampaignEx val$campaignEx;

    a$3(a views, CampaignEx campaignEx) {
        this.this$0 = views;
        this.val$campaignEx = campaignEx;
    }

    @Override
    public final void run() {
        try {
            j dao = j.a(g.a(com.mbridge.msdk.foundation.controller.c.m().c()));
            if (dao != null) {
                // b(id) chooses the branch: false builds a record from the id, fca, fcb, 0, 1 and
                // the current time, while true calls a(id).
                if (!dao.b(this.val$campaignEx.getId())) {
                    com.mbridge.msdk.foundation.entity.g record = new com.mbridge.msdk.foundation.entity.g();
                    record.a(this.val$campaignEx.getId());
                    record.b(this.val$campaignEx.getFca());
                    record.c(this.val$campaignEx.getFcb());
                    record.a(0);
                    record.d(1);
                    record.a(System.currentTimeMillis());
                    dao.a(record);
                } else {
                    dao.a(this.val$campaignEx.getId());
                }
            }
            // This call runs even when j.a returns null. Any Throwable thrown here or above is
            // given to af.b with the tag OperateViews.
            a.access$3700(this.this$0, this.val$campaignEx.getCampaignUnitId(), this.val$campaignEx);
        } catch (Throwable e) {
            af.b("OperateViews", e.getMessage(), e);
        }
    }
}
