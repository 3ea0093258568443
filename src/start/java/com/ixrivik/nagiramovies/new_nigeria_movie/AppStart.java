/*
 * Drives the app through its first three screens under Robolectric, building each screen from the
 * intent the previous one started. The splash must start an activity before the menu can be built,
 * and the menu's button click must start one before home can be built. Time passes by advancing
 * the main looper's clock and by short real sleeps, which let work on other threads post its
 * results back. The show helper lays out each window and prints its shown texts, and it saves a
 * PNG only under native graphics.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app under Robolectric (its host here) against the backend replacement.
 * It launches SplashScreen, lets its timer and request run, presses the menu's button to home,
 * and prints each screen's visible texts; with native graphics it also writes target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show("splash", splash);
        // Moves the main looper's clock six seconds ahead, so delayed tasks posted by the splash
        // run now instead of after a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // A toast also ends the wait, so a failed start is reported with the toast's text instead
        // of only after the full 20 s.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // Unlike the peek above, getNextStartedActivity consumes the queued intent, and it is null
        // when only a toast ended the wait.
        Intent toMenu = shadowOf(splash).getNextStartedActivity();
        if (toMenu == null) {
            show("splash", splash);
            throw new AssertionError("The splash did not reach the menu: " + ShadowToast.getTextOfLatestToast());
        }
        // The menu is built from the splash's own intent, so it receives whatever extras the
        // splash put on it.
        Activity menu = Robolectric.buildActivity(Menuhds_new.class, toMenu).setup().get();
        show("menu", menu);
        menu.findViewById(R.id.btn_start).performClick();
        // Home is built from the intent that the button click queued on the menu activity.
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView trending = home.findViewById(R.id.recyclerViewTrending);
        // A set trending adapter marks home's data as handled, and a toast marks a failure; either
        // one stops the polling.
        waitFor(() -> trending.getAdapter() != null || ShadowToast.getLatestToast() != null);
        // Lets the rows lay out and Glide's thumbnails arrive.
        for (int i = 0; i < 20; i++) {
            // Each pass moves simulated time 100 ms and then sleeps 50 ms of real time, so
            // background loads can post back. Twenty passes give 2 s of simulated time and about 1
            // s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        show("home", home);
    }

    /**
     * Polls the condition and runs the main looper's queued work between checks, giving up without
     * error after 20 s of real time. Callers must check the outcome themselves, as start does
     * after the splash wait.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at its current size, so views bound since the last
        // layout have bounds before they are printed or drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + name + ": " + activity.getClass().getName());
        printTexts(root);
        // A screenshot is written only when the robolectric.graphicsMode property is NATIVE; in
        // any other mode only the texts print.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File dir = new File("target/screens");
            dir.mkdirs();
            // The bitmap takes the decor view's size, and createBitmap throws if either side is
            // zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file.getPath());
        }
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView, button labels included.
     * A view that is not shown is skipped with all its children, because isShown is false when the
     * view or any ancestor is not visible.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
