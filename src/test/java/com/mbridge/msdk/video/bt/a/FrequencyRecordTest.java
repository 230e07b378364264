/*
 * Robolectric tests that run a$3 on a CampaignEx and expect a row in the frequency table, reached
 * through the context held by c.m(), plus a line logged under the tag OperateViews on each run.
 * c.m() is a static singleton, so each test sets its context first.
 */
package com.mbridge.msdk.video.bt.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FrequencyRecordTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private List<ShadowLog.LogItem> log() {
        return ShadowLog.getLogsForTag("OperateViews");
    }

    @Test
    public void firstSightInsertsARecordLaterSightsCountAndEachHandsOn() {
        c.m().a(context);
        CampaignEx campaign = new CampaignEx("c1", 3, 5, "unit1");
        long before = System.currentTimeMillis();
        // Running twice for one id should insert once and then count a second sight.
        new a$3(new a(), campaign).run();
        new a$3(new a(), campaign).run();
        Cursor row = g.a(context).getReadableDatabase().rawQuery("SELECT fca, fcb, impressions, sights, ts FROM frequency WHERE id = ?", new String[]{"c1"});
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // fca 3 and fcb 5 are copied from the campaign, impressions start at 0, and the two runs
        // leave sights at 2.
        assertEquals(List.of(3, 5, 0, 2), List.of(row.getInt(0), row.getInt(1), row.getInt(2), row.getInt(3)));
        assertTrue(row.getLong(4) >= before);
        assertEquals(2, log().size());
        assertEquals("campaign c1 of unit unit1", log().get(1).msg);
    }

    @Test
    public void withoutADaoItStillHandsOnAndAThrowIsLogged() {
        // With a null context g.a gives null, so there is no dao, yet the log line must still
        // appear.
        c.m().a(null);
        new a$3(new a(), new CampaignEx("c2", 1, 1, "unit2")).run();
        assertEquals("campaign c2 of unit unit2", log().get(0).msg);

        c.m().a(context);
        // A null id throws during the record step; the throw is logged as a second entry carrying
        // the throwable.
        new a$3(new a(), new CampaignEx(null, 1, 1, "unit2")).run();
        assertEquals(2, log().size());
        assertNotNull(log().get(1).throwable);
    }
}
