/*
 * Exercises the home screen and the bottom navigation shared by five screens, using the backend's
 * fixed titles. Home fills its trending, latest, all, stream and slider rows, and refresh replaces
 * the activity with a new instance. Tapping a video or stream row starts YoutubePlayerActivity.
 * The tapped url and type are kept in Constant's static fields, which every test shares, so each
 * check reads them right after the tap that sets them.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoriesActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.LatestVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.TrendingVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeFillsItsRowsFromTheBackendAndRefreshes() {
        // The controller is kept, not just the activity, so the test can see whether refresh puts
        // a new instance in its place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        RecyclerView trending = home.findViewById(R.id.recyclerViewTrending);
        // A set trending adapter marks the answer as handled; the 100 ms idle then lets the rows
        // bind before they are read.
        Ui.waitFor(() -> trending.getAdapter() != null);
        Ui.idle(100);
        assertEquals("The Wedding Planner Wahala", Ui.text(Ui.row(trending, 1), R.id.tv_video_title));
        RecyclerView latest = home.findViewById(R.id.recyclerViewLatest);
        assertEquals("The Last Heir", Ui.text(Ui.row(latest, 1), R.id.tv_video_title));
        // The all-videos row holds 12 entries, the same count the latest and trending screens
        // show.
        assertEquals(12, ((RecyclerView) home.findViewById(R.id.recyclerViewAll)).getAdapter().getItemCount());
        RecyclerView streams = home.findViewById(R.id.recyclerViewStreams);
        assertEquals("Nolly Live 24/7", Ui.text(Ui.row(streams, 0), R.id.tv_stream_itle));
        assertEquals("Welcome to Video Player", Ui.text(home.findViewById(R.id.sliderView), R.id.tvSlideCaption));
        // No favourite is stored yet, so the favourites row is hidden and the no_fav text shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_fav).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerViewFav).getVisibility());

        // Refresh is expected to recreate the activity, so the controller ends up holding a
        // different instance.
        home.findViewById(R.id.btn_refresh).performClick();
        Ui.idle(10);
        assertNotSame(home, controller.get());
    }

    @Test
    public void bottomNavigationOpensEachTabAndKeepsTheCurrentOneChecked() {
        // The order must match the menu items of bottom_navigation: item i belongs to screens[i].
        Class<?>[] screens = {MainActivity.class, LatestVideosActivity.class, TrendingVideosActivity.class,
                CategoriesActivity.class, FavouriteActivity.class};
        for (int current = 0; current < screens.length; current++) {
            ActivityController<?> controller = Robolectric.buildActivity(screens[current].asSubclass(android.app.Activity.class)).setup();
            BottomNavigationView nav = controller.get().findViewById(R.id.bottom_navigation);
            // Each screen checks its own item when it starts.
            assertTrue(nav.getMenu().getItem(current).isChecked());
            for (int tab = 0; tab < screens.length; tab++) {
                // Selecting the current tab starts nothing, and selecting any other tab starts
                // that tab's screen.
                nav.setSelectedItemId(nav.getMenu().getItem(tab).getItemId());
                Intent next = Ui.started(controller.get());
                if (tab == current) {
                    assertEquals(null, next);
                } else {
                    assertEquals(screens[tab].getName(), next.getComponent().getClassName());
                }
            }
            // After other items were selected, a pause and resume must leave the screen's own item
            // checked again.
            controller.pause().resume();
            assertTrue(nav.getMenu().getItem(current).isChecked());
        }
    }

    @Test
    public void tappedVideoRowPlaysAfterTheInterstitial() {
        // The first player build is expected to succeed with this key; the empty key set below
        // makes the same intent fail with a toast.
        Ui.settings("test-api-key");
        MainActivity home = Ui.open(MainActivity.class);
        View row = Ui.row(home.findViewById(R.id.recyclerViewLatest), 0);
        row.performClick();
        // The play intent is expected only after the interstitial, so 2 s pass before it is read.
        Ui.idle(2000);
        Intent play = Ui.started(home);
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The tapped row's url is stored here, and the player built below shows the id taken from
        // it, Playing: MyHrtBts010.
        assertEquals("https://www.youtube.com/watch?v=MyHrtBts010", Constant.STREAM_URL);
        // The shown ad is spent: the next tap finds none ready and plays at once.
        row.performClick();
        Ui.idle(2000);
        Ui.assertStarted(home, YoutubePlayerActivity.class);

        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        android.view.ViewGroup view = player.findViewById(R.id.youtubePlayerView);
        assertEquals("Playing: MyHrtBts010", ((android.widget.TextView) view.getChildAt(0)).getText().toString());

        Ui.settings("");
        // Same intent, now with an empty key, so the player shows the failure toast instead of
        // playing.
        Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup();
        assertEquals("Player Initialization Failed", Ui.toast());
    }

    @Test
    public void streamRowPlaysAndSharesTheStream() {
        MainActivity home = Ui.open(MainActivity.class);
        // Row 1 is the Comedy Night Live stream, whose tap must set STREAM_TYPE to 1.
        View row = Ui.row(home.findViewById(R.id.recyclerViewStreams), 1);
        row.performClick();
        Ui.assertStarted(home, YoutubePlayerActivity.class);
        assertEquals("https://www.youtube.com/watch?v=CmdyNight01", Constant.STREAM_URL);
        assertEquals(1, Constant.STREAM_TYPE);

        // Share wraps an ACTION_SEND intent in a chooser whose text begins with the stream's title
        // in quotes.
        row.findViewById(R.id.ll_btn_share).performClick();
        Intent chooser = Ui.started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch Live \"Comedy Night Live\" on Video Player App."));
    }
}
