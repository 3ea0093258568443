/*
 * Calls each screen's private saveDataInConstants method through reflection with raw response text
 * and checks how it fails. Bad or incomplete JSON returns false and toasts the JSONException text.
 * Empty lists toast No Data Found. An unreachable server gives the connection toast. The offline
 * switch is shared, so the After method switches it back after every test.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoriesActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoryDetailActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.LatestVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SearchActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SplashScreen;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.TrendingVideosActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** How every screen reads the backend's answers: bad JSON, missing keys, empty lists, no server. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /**
     * A query and a category id that match nothing, so those screens receive empty lists.
     */
    private static final Intent SEARCH = new Intent().putExtra("search", "zzz");
    private static final Intent CATEGORY = new Intent().putExtra("cat_id", "99").putExtra("cat_name", "None");

    @After
    public void online() {
        Ui.offline(false);
    }

    /**
     * Calls the screen's own saveDataInConstants(String) by reflection and returns its result,
     * which every case below expects to be false.
     */
    private static Object read(Activity screen, String response) throws Exception {
        Method method = screen.getClass().getDeclaredMethod("saveDataInConstants", String.class);
        method.setAccessible(true);
        return method.invoke(screen, response);
    }

    @Test
    public void badJsonOrAMissingKeyToastsTheExceptionText() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Text that is not JSON fails to parse, and the toast shows the exception's toString,
        // class name included.
        assertEquals(false, read(splash, "offline"));
        assertEquals("org.json.JSONException: Value offline of type java.lang.String cannot be converted to JSONObject", Ui.toast());
        // These three shapes of Streams and Settings must each return false as well.
        assertEquals(false, read(splash, "{'Streams': {'streamStatus': '1'}, 'Settings': []}".replace('\'', '"')));
        assertEquals(false, read(splash, "{'Streams': {'streamStatus': 'on'}, 'Settings': [{}]}".replace('\'', '"')));
        assertEquals(false, read(splash, "{'Streams': {}, 'Settings': [{}]}".replace('\'', '"')));

        // Each row pairs a screen with the key its toast names when it is given an empty object;
        // search is expected to name Categories first.
        Object[][] screens = {{splash, "Streams"}, {Ui.open(MainActivity.class), "Sliders"},
                {Ui.open(LatestVideosActivity.class), "LatestVideos"}, {Ui.open(TrendingVideosActivity.class), "TrendingVideos"},
                {Ui.open(SearchActivity.class, SEARCH), "Categories"}, {Ui.open(CategoryDetailActivity.class, CATEGORY), "CategoryVideos"},
                {Ui.open(CategoriesActivity.class), "Categories"}};
        for (Object[] screen : screens) {
            assertEquals(false, read((Activity) screen[0], "{}"));
            assertEquals("org.json.JSONException: No value for " + screen[1], Ui.toast());
        }
    }

    @Test
    public void emptyListsShowNoDataFound() throws Exception {
        Ui.open(SearchActivity.class, SEARCH);
        assertEquals("No Data Found", Ui.toast());
        ShadowToast.reset();
        Ui.open(CategoryDetailActivity.class, CATEGORY);
        assertEquals("No Data Found", Ui.toast());

        MainActivity home = Ui.open(MainActivity.class);
        // The answer must still return false, and the empty Sliders and AllStreams lists must hide
        // their containers.
        String lists = "{'Sliders': [], 'AllStreams': [], 'TrendingVideos': [], 'RandomVideos': [{}], 'LatestVideos': [{}]}";
        assertEquals(false, read(home, lists.replace('\'', '"')));
        assertEquals(View.GONE, home.findViewById(R.id.containerMainSlider).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.containerMainLiveStreams).getVisibility());
    }

    @Test
    public void noServerShowsTheConnectionToastOnEveryScreen() {
        // Every screen in the loop opens offline, and the After method switches back afterwards.
        Ui.offline(true);
        Object[][] screens = {{MainActivity.class, null}, {LatestVideosActivity.class, null}, {TrendingVideosActivity.class, null},
                {SearchActivity.class, SEARCH}, {CategoryDetailActivity.class, CATEGORY}, {CategoriesActivity.class, null}};
        for (Object[] screen : screens) {
            // Toasts are reset for each screen, so each check sees only that screen's toast.
            ShadowToast.reset();
            Ui.open(((Class<?>) screen[0]).asSubclass(Activity.class), (Intent) screen[1]);
            // The screen class serves as the failure message, naming which screen missed the
            // toast; the expected text ends with a space.
            assertEquals(screen[0].toString(), "Kindly Check Your Internet Connection and then Click Refresh ", Ui.toast());
        }
    }
}
