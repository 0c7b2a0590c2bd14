/*
 * Drives AdvancedArticalListActivity against the served data through its pull-to-refresh list,
 * welcome image, item clicks, about button and network failures. Each test builds activities
 * through start(), which waits until ten rows are loaded and laid out, and then acts on the inner
 * ListView. Pulls are sent as a three-event touch sequence to the pull-to-refresh wrapper. The
 * tests then wait for the header or footer to hide again, which marks a load as done. Stopping the
 * server mid-test makes later requests fail, and the failure is checked through the network-error
 * toast.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdvancedArticalListActivityTest extends ServedTest {
    private AdvancedArticalListActivity start() throws InterruptedException {
        AdvancedArticalListActivity activity = Robolectric.buildActivity(AdvancedArticalListActivity.class).setup().get();
        // Both counts are needed: getCount shows the adapter holds ten items, and getChildCount
        // shows that layout has made the row views the tests read.
        waitFor(() -> list(activity).getCount() == 10 && list(activity).getChildCount() > 0);
        return activity;
    }

    private static ListView list(AdvancedArticalListActivity activity) {
        // Child 1 because the wrapper adds header, list and footer in that order, so index 0 is
        // the header text.
        return (ListView) ((PullToRefreshListView) activity.findViewById(R.id.lvArtical)).getChildAt(1);
    }

    @Test public void showsNewestTenWithTitleSourceTimeAndThumbnail() throws Exception {
        View row = list(start()).getChildAt(0);
        assertEquals("为什么猫总爱钻纸箱", text(row, R.id.tvTitle));
        assertEquals("动物星球", text(row, R.id.tvSourceName));
        // Only the ending is checked, since the time text depends on the current clock; RulesTest
        // covers the bands.
        assertTrue(text(row, R.id.tvTime).endsWith("前"));
        // The thumbnail arrives from another thread, so it is waited for rather than asserted at
        // once.
        waitFor(() -> ((ImageView) row.findViewById(R.id.img)).getDrawable() != null);
    }

    /**
     * All three events share one timestamp and x of 100, and only DOWN uses fromY, so on UP the
     * wrapper sees dy = toY - fromY; for example, 300 to 50 gives -250, an upward pull past the
     * threshold.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    @Test public void pullingTheFooterAppendsOlderAndPullingTheHeaderReloads() throws Exception {
        AdvancedArticalListActivity activity = start();
        PullToRefreshListView lvArtical = (PullToRefreshListView) activity.findViewById(R.id.lvArtical);
        ListView list = list(activity);
        // A footer pull counts only when the last row is on screen and its bottom fits, so the
        // list is scrolled to position 9 first.
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        drag(lvArtical, 300, 50);
        // The footer is shown synchronously during the touch dispatch, before any answer arrives.
        assertTrue(lvArtical.isShownFooter());
        // The count goes from 10 to 12 because the footer load appends the two older articles the
        // served data yields; the footer hides once that load ends.
        waitFor(() -> list.getCount() == 12 && !lvArtical.isShownFooter());
        // Position 11 is the last row, holding the oldest article.
        assertEquals("蜜蜂如何跳舞指路", ((HandPickArticalInfo) list.getItemAtPosition(11)).Title);

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        // Dragging from 50 to 300 is a downward pull, which counts only at the list's top; hence
        // the scroll to 0 first.
        drag(lvArtical, 50, 300);
        assertTrue(lvArtical.isShownHeader());
        // The count is back to 10 because the header refresh replaces the list with the newest ten
        // instead of appending.
        waitFor(() -> list.getCount() == 10 && !lvArtical.isShownHeader());

        // With the server gone, the next footer pull must fail, show the network-error toast and
        // still hide the footer.
        server.stop(0);
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        drag(lvArtical, 300, 50);
        waitFor(() -> ShadowToast.showedToast("获取数据出错，请检查网络") && !lvArtical.isShownFooter());
    }

    /**
     * Two activities share the main looper: one is tapped, while the other's timer is left to
     * expire.
     */
    @Test public void welcomeImageShowsThenHidesOnNextOrAfterSixSeconds() throws Exception {
        AdvancedArticalListActivity tapped = start();
        AdvancedArticalListActivity waited = start();
        ImageView welcome = (ImageView) tapped.findViewById(R.id.imgWelcome);
        waitFor(() -> welcome.getDrawable() != null);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        tapped.findViewById(R.id.btnNext).performClick();
        assertEquals(View.INVISIBLE, welcome.getVisibility());
        assertEquals(View.INVISIBLE, tapped.findViewById(R.id.btnNext).getVisibility());

        assertEquals(View.VISIBLE, waited.findViewById(R.id.imgWelcome).getVisibility());
        // The sleep gives the timer real time to fire; waitFor then runs the looper so the hide it
        // posted executes.
        Thread.sleep(6000);
        waitFor(() -> waited.findViewById(R.id.imgWelcome).getVisibility() == View.INVISIBLE);
    }

    @Test public void tappingAnArticleOpensItsPage() throws Exception {
        AdvancedArticalListActivity activity = start();
        ListView list = list(activity);
        // Position 1 is the second-newest article, so the intent must carry its id 102 and its
        // URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticalViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("id", 0));
        assertEquals("http://articles.handpick.test/102", intent.getStringExtra("url"));
    }

    @Test public void aboutButtonOpensAbout() throws Exception {
        AdvancedArticalListActivity activity = start();
        activity.findViewById(R.id.btnGoToAbout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Building AboutActivity from the captured intent checks that the about layout really
        // inflates.
        assertNotNull(Robolectric.buildActivity(AboutActivity.class, intent).setup().get().findViewById(R.id.logo_about));
    }

    @Test public void unreachableApiShowsNetworkErrorToast() throws Exception {
        // The server is stopped before the activity is built, so the first load fails and the list
        // stays empty.
        server.stop(0);
        AdvancedArticalListActivity activity = Robolectric.buildActivity(AdvancedArticalListActivity.class).setup().get();
        waitFor(() -> ShadowToast.showedToast("获取数据出错，请检查网络"));
        assertEquals(0, list(activity).getCount());

        // The reset makes the later check see a new toast from the pull, not the one left by the
        // first load.
        ShadowToast.reset();
        PullToRefreshListView lvArtical = (PullToRefreshListView) activity.findViewById(R.id.lvArtical);
        // With no rows, the wrapper counts the list as being at its bottom, so an upward drag
        // still shows the footer.
        drag(lvArtical, 300, 50);
        assertTrue(lvArtical.isShownFooter());
        waitFor(() -> ShadowToast.showedToast("获取数据出错，请检查网络") && !lvArtical.isShownFooter());
    }

    @Test public void welcomeUrlIsStoredForTheNextLaunch() throws Exception {
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("welcomeImg", Context.MODE_PRIVATE);
        // A URL stored by an earlier launch is the one shown now. After that, the activity must
        // fetch the served welcome URL and store it under the same key for the next launch.
        stored.edit().putString("img", "http://img.handpick.test/thumb.png").commit();
        AdvancedArticalListActivity activity = start();
        waitFor(() -> ((ImageView) activity.findViewById(R.id.imgWelcome)).getDrawable() != null);
        waitFor(() -> "http://img.handpick.test/welcome.png".equals(stored.getString("img", "")));
    }
}
