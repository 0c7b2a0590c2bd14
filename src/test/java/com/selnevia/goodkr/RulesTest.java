/*
 * Checks rules below the screens: how HandPickService handles unreadable or partly bad answers,
 * the time-ago text bands of CommonHelper, and UriImageView loading a served image.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnevia.customviews.UriImageView;

import handpick.HandPickApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

public class RulesTest extends ServedTest {
    @Test public void unreadableAnswerGivesNoItemsAndABadItemCutsTheListThere() throws Exception {
        // A non-numeric article id makes the server's number parse fail, so it answers ok false;
        // GetReply must turn that into an empty list rather than throw.
        assertTrue(HandPickService.Instance.GetReply(0, 10, "not-a-number").isEmpty());

        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/handpick.json").toPath()), StandardCharsets.UTF_8));
        // Removing the title of the third article in the file must make ListRecent stop there and
        // keep only the two before it.
        data.getJSONArray("articles").getJSONObject(2).remove("title");
        File bad = File.createTempFile("handpick", ".json");
        Files.write(bad.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The server is restarted on the edited copy. The new one's port replaces the proxy
        // setting, and ServedTest's After method stops it.
        server.stop(0);
        server = HandPickApiServer.start(bad);
        assertEquals(2, HandPickService.Instance.ListRecent(10).size());
        bad.delete();
    }

    @Test public void timeAgoBands() {
        // Each case sits inside one band. For example, 135 minutes shows as 2 hours 15 minutes,
        // and 800 days, about 2.19 years, shows as 2 years.
        long minute = 60 * 1000L, now = System.currentTimeMillis();
        assertEquals("刚刚", CommonHelper.GetTimeDisplayString(new Date(now - 30 * 1000L)));
        assertEquals("5分钟前", CommonHelper.GetTimeDisplayString(new Date(now - 5 * minute)));
        assertEquals("2时15分前", CommonHelper.GetTimeDisplayString(new Date(now - 135 * minute)));
        assertEquals("3天前", CommonHelper.GetTimeDisplayString(new Date(now - 3 * 24 * 60 * minute)));
        assertEquals("2年前", CommonHelper.GetTimeDisplayString(new Date(now - 800 * 24 * 60 * minute)));
    }

    @Test public void uriImageViewShowsAServedImage() throws Exception {
        UriImageView view = new UriImageView(RuntimeEnvironment.getApplication());
        view.setImageUrl("http://img.handpick.test/thumb.png");
        waitFor(() -> view.getDrawable() != null);
        // 64 is the width of the served thumb.png, so the drawable is the decoded image itself.
        assertEquals(64, view.getDrawable().getIntrinsicWidth());
    }
}
