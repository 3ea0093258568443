/*
 * Checks the list screens against the backend's twelve videos and three categories. Latest shows
 * the newest first, and trending shows the most viewed first with shortened view counts. Search
 * filters by its query, and a category row opens its detail screen with id and name extras. Latest
 * and trending share the search box check: an empty query sets an error and starts nothing, and a
 * filled one starts SearchActivity with the text.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoriesActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoryDetailActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.LatestVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SearchActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.TrendingVideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void latestListsNewestFirstAndSearchesFromItsBox() {
        LatestVideosActivity latest = Ui.open(LatestVideosActivity.class);
        RecyclerView list = latest.findViewById(R.id.latestVideosRecyclerView);
        // Both lists show all 12 videos, and only the order differs.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("My Heart Beats for You", Ui.text(Ui.row(list, 0), R.id.tv_video_title));
        assertEquals("The Last Heir", Ui.text(Ui.row(list, 1), R.id.tv_video_title));
        checkSearchBox(latest);
    }

    @Test
    public void trendingListsMostViewedFirstAndSearchesFromItsBox() {
        TrendingVideosActivity trending = Ui.open(TrendingVideosActivity.class);
        RecyclerView list = trending.findViewById(R.id.trendingVideosRecyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("The Wedding Planner Wahala", Ui.text(Ui.row(list, 1), R.id.tv_video_title));
        // View counts are shortened to two decimals with a unit, M for millions here.
        assertEquals("2.45 M", Ui.text(Ui.row(list, 1), R.id.tv_video_views));
        checkSearchBox(trending);
    }

    /**
     * Shared by latest and trending, since both screens carry the ed_search box and the
     * img_btn_search button.
     */
    private static void checkSearchBox(Activity screen) {
        EditText box = screen.findViewById(R.id.ed_search);
        screen.findViewById(R.id.img_btn_search).performClick();
        // An empty box sets the EditText's error and starts no screen.
        assertEquals("Please Enter Something to Search", box.getError().toString());
        assertNull(Ui.started(screen));
        box.setText("love");
        screen.findViewById(R.id.img_btn_search).performClick();
        Intent search = Ui.started(screen);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The query goes in the search extra exactly as typed.
        assertEquals("love", search.getStringExtra("search"));
    }

    @Test
    public void searchShowsTheMatchingVideosAndItsBanner() {
        // The mixed-case query LOVE in matches Love in Abuja and nothing else, so case is ignored.
        SearchActivity search = Ui.open(SearchActivity.class, new Intent().putExtra("search", "LOVE in"));
        RecyclerView list = search.findViewById(R.id.latestVideosRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Love in Abuja", Ui.text(Ui.row(list, 0), R.id.tv_video_title));
        ViewGroup banner = search.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void categoriesListTheBackendsCategoriesAndOpenOne() {
        CategoriesActivity categories = Ui.open(CategoriesActivity.class);
        RecyclerView list = categories.findViewById(R.id.categoriesRecyclerView);
        // Three categories are listed, and row 1 is Drama, whose id is 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View drama = Ui.row(list, 1);
        assertEquals("Drama", Ui.text(drama, R.id.cat_title));
        drama.performClick();
        Intent open = Ui.started(categories);
        assertEquals(CategoryDetailActivity.class.getName(), open.getComponent().getClassName());
        // Id and name both travel as string extras under cat_id and cat_name.
        assertEquals("2", open.getStringExtra("cat_id"));
        assertEquals("Drama", open.getStringExtra("cat_name"));
    }

    @Test
    public void categoryDetailShowsThatCategorysVideosAndRefreshes() {
        Intent intent = new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Drama");
        // The controller is kept so refresh can be checked for a new instance.
        ActivityController<CategoryDetailActivity> controller = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup();
        CategoryDetailActivity detail = controller.get();
        RecyclerView list = detail.findViewById(R.id.latestVideosRecyclerView);
        Ui.waitFor(() -> list.getAdapter() != null);
        // The header shows the name taken from the cat_name extra.
        assertEquals("Drama", Ui.text(detail.getWindow().getDecorView(), R.id.tv_cat_name));
        // Drama holds four of the videos, and the last row's category chip reads Drama.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = Ui.row(list, 3);
        assertEquals("Drama", Ui.text(row, R.id.tv_video_category));

        // Tapping a row's category chip opens the detail screen again for that row's category id.
        row.findViewById(R.id.ll_container_category).performClick();
        Intent chip = Ui.started(detail);
        assertEquals(CategoryDetailActivity.class.getName(), chip.getComponent().getClassName());
        assertEquals("2", chip.getStringExtra("cat_id"));

        // Refresh recreates the detail screen, as home's refresh does.
        detail.findViewById(R.id.btn_refresh).performClick();
        Ui.idle(10);
        assertNotSame(detail, controller.get());
    }
}
