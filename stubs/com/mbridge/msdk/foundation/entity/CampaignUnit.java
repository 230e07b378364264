package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Mintegral SDK's campaign unit (an ad SDK, not rebuilt here): the data's "msg"
 * and one frame per entry of its "frames"; version says which parser made it.
 */
public class CampaignUnit {
    public final String version;
    private final String msg;
    private final List<Frame> listFrames;

    private CampaignUnit(JSONObject data, String version) {
        this.version = version;
        this.msg = data.optString("msg");
        JSONArray frames = data.optJSONArray("frames");
        this.listFrames = frames == null ? null : new ArrayList<>();
        for (int i = 0; frames != null && i < frames.length(); i++) {
            listFrames.add(new Frame());
        }
    }

    public static CampaignUnit parseCampaignUnit(JSONObject data, String unitId) {
        return data == null ? null : new CampaignUnit(data, "");
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject data, String unitId) {
        return data == null ? null : new CampaignUnit(data, "v5");
    }

    public List<Frame> getListFrames() {
        return listFrames;
    }

    public String getMsg() {
        return msg;
    }
}
