/*
 * Checks ArticalListActivity in one pass. Two activities start against the served data, and the
 * first must load ten items with the newest first. A tap on Next must hide its welcome image while
 * the other activity keeps its own until its timer runs. Tapping row 0 must then open
 * ArticalViewActivity with that article's URL.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticalListActivityTest extends ServedTest {
    @Test public void loadsNewestTenHidesWelcomeAndOpensArticles() throws Exception {
        ArticalListActivity tapped = Robolectric.buildActivity(ArticalListActivity.class).setup().get();
        ArticalListActivity waited = Robolectric.buildActivity(ArticalListActivity.class).setup().get();
        ListView list = (ListView) tapped.findViewById(R.id.lvArtical);
        // Both counts are needed because the later row click needs a laid-out child view, not just
        // adapter items.
        waitFor(() -> list.getCount() == 10 && list.getChildCount() > 0);
        assertEquals("为什么猫总爱钻纸箱", ((HandPickArticalInfo) list.getItemAtPosition(0)).Title);

        tapped.findViewById(R.id.btnNext).performClick();
        assertEquals(View.INVISIBLE, tapped.findViewById(R.id.imgWelcome).getVisibility());
        assertEquals(View.VISIBLE, waited.findViewById(R.id.imgWelcome).getVisibility());
        // Real time passes here without the looper running, so the timer fires but its hide stays
        // queued.
        Thread.sleep(5500);
        // The timer hands the hiding to the main thread, which runs it only when its looper does.
        assertEquals(View.VISIBLE, waited.findViewById(R.id.imgWelcome).getVisibility());
        waitFor(() -> waited.findViewById(R.id.imgWelcome).getVisibility() == View.INVISIBLE);

        // Row 0 is the newest article, 101, so the URL sent must end in 101.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(tapped).getNextStartedActivity();
        assertEquals(ArticalViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://articles.handpick.test/101", opened.getStringExtra("url"));
    }
}
