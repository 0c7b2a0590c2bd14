/*
 * Exercises ArticalViewActivity without the HTTP server. Robolectric's WebView shadow records
 * loads and reloads instead of fetching, so the test reads the last loaded URL and the reload
 * count. It then checks that the replies button builds an intent for the same article and that
 * return finishes the activity.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticalViewActivityTest {
    @Test public void showsTheLinkAndItsButtonsWork() {
        // The id and url are sent together, as a list tap does, so the replies intent can be
        // checked for the same id.
        Intent intent = new Intent().putExtra("id", 101).putExtra("url", "http://articles.handpick.test/101");
        ArticalViewActivity activity = Robolectric.buildActivity(ArticalViewActivity.class, intent).setup().get();
        WebView browser = (WebView) activity.findViewById(R.id.browser);
        assertEquals("http://articles.handpick.test/101", shadowOf(browser).getLastLoadedUrl());

        activity.findViewById(R.id.btnRefresh).performClick();
        // The count is one because a freshly built WebView starts with no reloads recorded.
        assertEquals(1, shadowOf(browser).getReloadInvocations());

        activity.findViewById(R.id.btnGoToReply).performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(101, replies.getIntExtra("id", 0));

        activity.findViewById(R.id.btnReturn).performClick();
        assertTrue(activity.isFinishing());
    }
}
