/*
 * The server is started before the app because start() sets the JVM proxy properties that the
 * app's requests go through. The launcher activity is then found and built, and the main looper is
 * run long enough for loading and the welcome timer to finish. Only after that is the screen read,
 * so the output shows what a user would see once the splash is gone.
 */
package com.selnevia.goodkr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import handpick.HandPickApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone's launcher does, with the hand-pick API stand-in serving the data file
 * given as -Ddata (default stubs/data/handpick.json). After the welcome image has hidden, it prints
 * the texts on the screen and writes the screenshot target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test public void start() throws Exception {
        HttpServer server = HandPickApiServer.start(new File(System.getProperty("data", "stubs/data/handpick.json")));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher intent finds whichever activity the manifest marks as launcher,
        // so the run follows the manifest rather than a fixed class.
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // setup() drives create, start and resume so the layout exists, and passing the launcher
        // intent makes getIntent() match a real launch.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // 70 rounds of 100 ms real sleep plus 100 ms of looper time give worker threads real time
        // to answer and the main looper 7 s of virtual time, past the six-second welcome timer the
        // list tests rely on.
        for (int i = 0; i < 70; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The server is stopped before the screen is read; stop(0) closes it without a delay.
        server.stop(0);
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(screen);
        if (ShadowToast.getLatestToast() != null) { System.out.println("toast: " + ShadowToast.getTextOfLatestToast()); }
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, since FileOutputStream does not create folders.
        try (OutputStream out = new FileOutputStream("target/start.png")) { shot.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Walks the tree depth-first in child order and prints each non-empty TextView text, buttons
     * included. The visibility check comes before the children, so an invisible or gone view hides
     * its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) { return; }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) { System.out.println(((TextView) view).getText()); }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { print(((ViewGroup) view).getChildAt(i)); }
        }
    }
}
