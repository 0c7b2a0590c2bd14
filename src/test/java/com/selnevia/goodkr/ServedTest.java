/*
 * Gives each test a fresh server on the default data file before it runs and stops that server
 * afterwards. It also provides helpers that read a row's text and poll until work from background
 * threads has reached the UI.
 */
package com.selnevia.goodkr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import handpick.HandPickApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test with the API stand-in serving stubs/data/handpick.json. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedTest {
    /**
     * The field is protected and not final so a test can stop or replace the server; stop() then
     * stops whichever server the field last holds.
     */
    protected HttpServer server;

    @Before public void serve() throws Exception { server = HandPickApiServer.start(new File("stubs/data/handpick.json")); }

    @After public void stop() { server.stop(0); }

    /**
     * The cast is unchecked, so the id must name a TextView inside row.
     */
    protected static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /** Lets the main looper run what the worker threads post, until done or 5 s have passed. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one already met costs no sleep. Each
        // round advances both real time and looper time by 50 ms, so delayed posts also come due.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The final assert fails the test without a message if the condition never held.
        assertTrue(done.getAsBoolean());
    }
}
