/*
 * Starts ReplyListActivity for a chosen article id against the served data. It then checks the
 * reply rows, the empty-state panel and the failure toast.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReplyListActivityTest extends ServedTest {
    /**
     * Only the id extra is set; the activity requests that article's replies itself.
     */
    private static ReplyListActivity start(int articleId) {
        return Robolectric.buildActivity(ReplyListActivity.class, new Intent().putExtra("id", articleId)).setup().get();
    }

    @Test public void listsTheArticlesRepliesByFloor() throws Exception {
        ListView lvReply = (ListView) start(101).findViewById(R.id.lvReply);
        // Article 101 has three replies in the data; both counts reaching three means every row is
        // also laid out.
        waitFor(() -> lvReply.getCount() == 3 && lvReply.getChildCount() == 3);
        View first = lvReply.getChildAt(0);
        // Replies come back ordered by floor, so row 0 is floor 1 and row 2 is floor 3.
        assertEquals("阿喵", text(first, R.id.tvReplyAuthorNickName));
        assertEquals("1", text(first, R.id.tvFloor));
        assertEquals("我家猫也是这样！", text(first, R.id.tvReplyContent));
        assertTrue(text(first, R.id.tvReplyDatePicked).endsWith("前"));
        assertEquals("3", text(lvReply.getChildAt(2), R.id.tvFloor));
    }

    @Test public void noRepliesShowsThePanelAndAFailedLoadTheToast() throws Exception {
        // Article 103 has no replies, which must make the no-reply panel visible.
        ReplyListActivity none = start(103);
        waitFor(() -> none.findViewById(R.id.noReplyPanel).getVisibility() == View.VISIBLE);

        server.stop(0);
        ReplyListActivity failed = start(101);
        waitFor(() -> ShadowToast.showedToast("获取数据出错，请检查网络"));
        // A failed request must differ from an empty answer: the toast shows while the panel stays
        // invisible.
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.noReplyPanel).getVisibility());
    }
}
