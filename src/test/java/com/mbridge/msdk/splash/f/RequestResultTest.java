/*
 * Robolectric tests of how the request d handles responses, through a subclass that turns each
 * callback into a text entry in calls. deliver sets the type and passes a JSON body, with the
 * shared headers list, to onSuccess. The tests expect type 0 to parse on a worker and report the
 * unit on the main thread, type 1 to report frames or the most specific failure message, errors to
 * report their code, and empty responses to report nothing.
 */
package com.mbridge.msdk.splash.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.d_2;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.h;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestResultTest {
    private final List<h> headers = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /** A request as the SDK subclasses it; it writes down each callback. */
    private final d request = new d() {
        @Override
        public void onCampaignUnitLoaded(List<h> list, CampaignUnit campaignUnit) {
            boolean onMain = Looper.myLooper() == Looper.getMainLooper();
            // An entry starts with "unit " only on the main thread and with the very headers list
            // passed in, compared by identity. Version and frame count follow, so v5 with one
            // frame gives "unit v51".
            calls.add((onMain && list == headers ? "unit " : "wrong ") + campaignUnit.version + campaignUnit.getListFrames().size());
        }

        @Override
        public void onFramesLoaded(List<Frame> list) {
            calls.add("frames " + list.size());
        }

        @Override
        public void onRequestFailed(int code, String msg) {
            calls.add(code + " " + msg);
        }

        @Override
        public void saveRequestTime(int count) {
            calls.add("saved " + count);
        }
    };

    private List<String> deliver(int type, JSONObject response) {
        calls.clear();
        request.setType(type);
        request.onSuccess(new d_2<>(new d_2.NetworkResponse(headers), response));
        return calls;
    }

    private List<String> deliver(int type, String json) throws Exception {
        return deliver(type, new JSONObject(json));
    }

    @Test
    public void typeZeroParsesOffTheMainThreadAndDeliversTheUnitOnIt() throws Exception {
        for (String version : new String[]{"v5", "v4"}) {
            // Overriding optJSONArray records which thread reads the frames array.
            JSONObject data = new JSONObject("{frames: [{}]}") {
                @Override
                public JSONArray optJSONArray(String name) {
                    calls.add(Looper.myLooper() == Looper.getMainLooper() ? "parsed on main" : "parsed off main");
                    return super.optJSONArray(name);
                }
            };
            deliver(0, new JSONObject().put("status", 1).put("version", version).put("data", data));
            // Parsing and delivery are asynchronous, so this waits up to 100 × 20 ms for both
            // entries.
            for (int i = 0; i < 100 && calls.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A v4 response yields an empty version, so "unit " + "" + "1" gives "unit 1".
            assertEquals(List.of("parsed off main", "unit " + (version.equals("v5") ? "v5" : "") + "1"), calls);
        }
        // A non-1 status fails at once with that status and msg, before deliver returns.
        assertEquals(List.of("3 busy"), deliver(0, "{status: 3, msg: busy}"));
    }

    @Test
    public void typeOneDeliversFramesOrFailsWithTheBestMessage() throws Exception {
        // Two frames give onFramesLoaded and then saveRequestTime with the same count.
        assertEquals(List.of("frames 2", "saved 2"), deliver(1, "{status: 1, version: v5, data: {frames: [{}, {}]}}"));
        // With status 1 but no frames, data.msg is preferred over the top-level msg.
        assertEquals(List.of("1 no fill"), deliver(1, "{status: 1, msg: server, data: {msg: 'no fill', frames: []}}"));
        assertEquals(List.of("1 server"), deliver(1, "{status: 1, msg: server, data: {}}"));
        assertEquals(List.of("1 server"), deliver(1, "{status: 1, msg: server}"));
        // A missing status is reported as code 0.
        assertEquals(List.of("0 denied"), deliver(1, "{msg: denied}"));
    }

    @Test
    public void errorsFailWithTheirCodeAndEmptyResponsesCallNothing() {
        request.onError(new com.mbridge.msdk.foundation.same.net.a.a(-2, "timeout"));
        assertEquals(List.of("-2 timeout"), calls);
        calls.clear();
        // Neither a null response nor a null network response may call back, even after the main
        // looper idles.
        request.onSuccess(null);
        request.onSuccess(new d_2<>(null, new JSONObject()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }
}
