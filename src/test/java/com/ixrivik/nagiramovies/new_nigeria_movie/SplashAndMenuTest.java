/*
 * Checks the launch flow under Robolectric: the splash screen's timed hand-off to the menu, its
 * offline refresh path, what happens when it is left early, and the menu's buttons and rows. Each
 * test moves the main looper's virtual clock forward with Ui.idle. Where a reply from the local
 * backend must arrive first, Ui.waitFor keeps draining the looper in real time. Started screens
 * are then read one at a time from the activity's queue of started intents.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SplashScreen;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMenuTest {

    /**
     * Runs after every test, so a test that switched the network off cannot leave the proxy
     * settings in place for the next one.
     */
    @After
    public void online() {
        Ui.offline(false);
    }

    @Test
    public void splashWaitsSixSecondsThenStoresSettingsAndOpensMenu() {
        // Reset first, so the count of 1 asserted below can only come from this splash run.
        Constant.STREAM_COUNT = 0;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 5900 ms of virtual time is just short of the six-second countdown, so nothing may have
        // started yet; the next 100 ms reaches it.
        Ui.idle(5900);
        assertNull(Ui.started(splash));
        Ui.idle(100);
        // The settings reply arrives off the main thread, so virtual time alone is not enough;
        // this keeps running the looper until the splash finishes.
        Ui.waitFor(splash::isFinishing);
        Ui.assertStarted(splash, Menuhds_new.class);
        assertEquals(1, Constant.STREAM_COUNT);
        assertEquals("test-api-key", Constant.SETTINGS.getYtApiKey());
    }

    @Test
    public void splashWithoutNetworkOffersRefreshWhichStartsOver() {
        Ui.offline(true);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        Ui.idle(6000);
        View refresh = controller.get().findViewById(R.id.btnRefresh);
        Ui.waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        // The expected text keeps its trailing space.
        assertEquals("Kindly Check Your Internet Connection and then Click Refresh ", Ui.toast());
        assertEquals(View.GONE, controller.get().findViewById(R.id.pbSplash).getVisibility());

        Ui.offline(false);
        refresh.performClick();
        // Lets the click's work run before the views are read; the refresh restarts the countdown,
        // so the button hides and the progress bar shows again.
        Ui.idle(10);
        SplashScreen again = controller.get();
        assertEquals(View.GONE, again.findViewById(R.id.btnRefresh).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.pbSplash).getVisibility());
        Ui.idle(6000);
        Ui.waitFor(again::isFinishing);
        Ui.assertStarted(again, Menuhds_new.class);
    }

    @Test
    public void splashLeftBeforeItsCountdownEndsOpensNothing() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        Ui.idle(3000);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Carries virtual time past the six-second mark; the real-time loop below then drains the
        // looper for two more seconds, so a late network reply would still get its chance to start
        // a screen.
        Ui.idle(4000);
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) Ui.idle(10);
        assertNull(Ui.started(controller.get()));
    }

    @Test
    public void menuOpensHomeAndHomeBackReturnsToMenu() {
        Menuhds_new menu = Robolectric.buildActivity(Menuhds_new.class).setup().get();
        menu.findViewById(R.id.btn_start).performClick();
        Intent toHome = Ui.started(menu);
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());

        // Opens home with the same intent the menu sent and waits for its loading dialog to close.
        MainActivity home = Ui.open(MainActivity.class, toHome);
        home.onBackPressed();
        Ui.assertStarted(home, Menuhds_new.class);
    }

    @Test
    public void menuRowsRateAndShareTheApp() {
        Menuhds_new menu = Robolectric.buildActivity(Menuhds_new.class).setup().get();
        RecyclerView rows = menu.findViewById(R.id.menuRecyclerView);
        // Ui.row measures and lays out the list before taking a row, because row views only exist
        // after layout.
        assertEquals(3, rows.getAdapter().getItemCount());
        String[] titles = {"Restart", "Rate", "Share"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], Ui.text(Ui.row(rows, i), R.id.bottom_navigation_title));

        Ui.row(rows, 1).performClick();
        // started() removes the intent it returns, so each click's intent is read right after that
        // click.
        Intent rate = Ui.started(menu);
        assertEquals("market://details?id=" + menu.getPackageName(), rate.getDataString());

        Ui.row(rows, 2).performClick();
        Intent share = Ui.started(menu);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Video Player is app"));
    }
}
