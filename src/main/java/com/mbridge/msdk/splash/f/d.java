/*
 * Handles a JSON campaign response in one of two modes chosen by type, turning it into a campaign
 * unit or a frame list and reporting through three abstract callbacks. A status of 1 means
 * success, and any other status goes to onRequestFailed with the response's msg. In mode 0 the
 * unit is parsed on an executor and delivered by a separate post; in mode 1 it is parsed inline
 * and must carry at least one frame. setUnitId and setType need to be called before a response
 * arrives, because parsing and mode choice read them.
 */
package com.mbridge.msdk.splash.f;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.c_2;
import com.mbridge.msdk.foundation.same.net.d_2;
import com.mbridge.msdk.foundation.tools.af;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.h;

import java.util.List;

import org.json.JSONObject;

public abstract class d extends c_2<JSONObject> {
    private static final String TAG = d.class.getSimpleName();
    /**
     * Defaults to 0, so a handler whose setType is never called takes the mode-0 path. Any value
     * other than 0 or 1 makes onSuccess do nothing beyond the superclass call.
     */
    private int type;
    private String unitId;

    public abstract void onCampaignUnitLoaded(List<h> list, CampaignUnit campaignUnit);

    public abstract void onFramesLoaded(List<Frame> list);

    public abstract void onRequestFailed(int code, String msg);

    public final void setUnitId(String str) {
        this.unitId = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onSuccess(final d_2<JSONObject> response) {
        super.onSuccess(response);
        // A null response or a null b field ends handling without any callback.
        if (response != null && response.b != null) {
            if (this.type == 0) {
                final List<h> list = response.b.b;
                final JSONObject result = response.c;
                final int status = result.optInt("status");
                if (1 == status) {
                    calcRequestTime(System.currentTimeMillis());
                    // Read here so the worker runnable captures a final value. A version of "v5"
                    // selects the V5 parser; anything else, including a missing version, selects
                    // the other one.
                    final String version = result.optString("version");
                    // Parse off the main thread, then deliver the unit on the main thread
                    com.mbridge.msdk.foundation.same.f.a.b().execute(new Runnable() {
                        @Override
                        public void run() {
                            final CampaignUnit campaignUnit = "v5".equals(version) ? CampaignUnit.parseV5CampaignUnit(result.optJSONObject("data"), d.this.unitId) : CampaignUnit.parseCampaignUnit(result.optJSONObject("data"), d.this.unitId);
                            com.mbridge.msdk.foundation.same.f.a.c().post(new Runnable() {
                                @Override
                                public void run() {
                                    d.this.onCampaignUnitLoaded(list, campaignUnit);
                                }
                            });
                        }
                    });
                    // Returning here skips the failure call, so success is reported only from the
                    // posted runnable.
                    return;
                }
                onRequestFailed(status, result.optString("msg"));
            } else if (this.type == 1) {
                JSONObject result = response.c;
                int status = result.optInt("status");
                if (1 == status) {
                    calcRequestTime(System.currentTimeMillis());
                    CampaignUnit campaignUnit = "v5".equals(result.optString("version")) ? CampaignUnit.parseV5CampaignUnit(result.optJSONObject("data"), this.unitId) : CampaignUnit.parseCampaignUnit(result.optJSONObject("data"), this.unitId);
                    // A status of 1 still counts as a failure when no frames come back. The unit's
                    // own message is preferred, the top-level msg is used when that is null or
                    // empty, and the code passed on is 1.
                    if (campaignUnit == null || campaignUnit.getListFrames() == null || campaignUnit.getListFrames().size() <= 0) {
                        String msg = null;
                        if (campaignUnit != null) {
                            msg = campaignUnit.getMsg();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = result.optString("msg");
                        }
                        onRequestFailed(status, msg);
                        return;
                    }
                    List<Frame> listFrames = campaignUnit.getListFrames();
                    // Frames are delivered before saveRequestTime is called with their count; for
                    // example, a list of 3 frames is passed on and then 3 is given to
                    // saveRequestTime.
                    onFramesLoaded(listFrames);
                    saveRequestTime(listFrames.size());
                    return;
                }
                onRequestFailed(status, result.optString("msg"));
            }
        }
    }

    @Override
    public void onError(com.mbridge.msdk.foundation.same.net.a.a error) {
        af.b(TAG, "errorCode = " + error.a);
        // The same error.a value goes into the message above and becomes the failure code.
        onRequestFailed(error.a, com.mbridge.msdk.foundation.same.net.e.a.a(error));
    }
}
