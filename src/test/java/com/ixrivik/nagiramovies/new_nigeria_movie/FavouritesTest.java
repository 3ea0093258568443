/*
 * Checks that favourites kept through Favorites stay in step with the heart on each video row, the
 * favourites row on home and the favourites screen. The adapters are expected to read the stored
 * list on every bind rather than keep their own copy. Tests start from empty storage and remove
 * what they add where a later step needs it empty. Entries are matched by video URL, not by title.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapterFav;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Favorites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Builds a Video from single-quoted JSON with every field filled. Only the title and url vary,
     * which is enough for favourites that match by url.
     */
    private static Video video(String title, String url) {
        return Ui.json("{'videoTitle': '" + title + "', 'videoUrl': '" + url + "', 'videoType': '0', 'videoThumb': 'a.png',"
                + " 'videoDateTime': '2024-01-02 03:04:05', 'videoViews': '5', 'videoDescription': 'd'}", Video.class);
    }

    @Test
    public void heartOnAHomeRowPutsTheVideoInTheFavouritesRow() {
        MainActivity home = Ui.open(MainActivity.class);
        View row = Ui.row(home.findViewById(R.id.recyclerViewTrending), 0);
        // Tapping the heart container on the first trending row stores that video. It should flip
        // the icon's tag to fav and show the favourites row in place of the no_fav text.
        row.findViewById(R.id.containerFavUnFav).performClick();
        assertEquals("fav", row.findViewById(R.id.img_fav_un_fav).getTag());
        RecyclerView favourites = home.findViewById(R.id.recyclerViewFav);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no_fav).getVisibility());
        assertEquals("My Heart Beats for You", Ui.text(Ui.row(favourites, 0), R.id.tv_video_title));

        // Tapping the heart on the favourites row removes the video again, bringing back the empty
        // text and leaving storage with no entries.
        Ui.row(favourites, 0).findViewById(R.id.containerFavUnFav).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_fav).getVisibility());
        assertEquals(0, Favorites.getFavorites(home).length);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void heartFollowsTheStoredFavouritesOnEveryBind() {
        // The menu activity only serves as a context for adapters that are bound outside any list.
        Activity host = Robolectric.buildActivity(Menuhds_new.class).setup().get();
        Video[] videos = {video("One", "u1"), video("Two", "u2")};
        // Both adapter kinds get the same videos and layout, so one loop checks that they bind the
        // heart in the same way.
        RecyclerView.Adapter[] adapters = {new VideoAdapter(host, videos, R.layout.item_layout_video_one_vp, 0, null),
                new VideoAdapterFav(host, videos, R.layout.item_layout_video_one_vp, 0, null)};
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
            View heart = holder.itemView.findViewById(R.id.img_fav_un_fav);
            // The favourite is stored after the holder is created but before binding, so the fav
            // tag can only come from reading storage on bind.
            Favorites.addToFavorite(host, videos[0]);
            adapter.onBindViewHolder(holder, 0);
            assertEquals("fav", heart.getTag());

            // With no favourites left, the recycled row shows the other video as not a favourite.
            Favorites.removeFromFavorite(host, videos[0]);
            // Rebinding the same holder to position 1 checks that the tag is reset on bind and not
            // carried over from the previous video.
            adapter.onBindViewHolder(holder, 1);
            assertEquals("unFav", heart.getTag());
            // The click must add the row's current video, Two, not the one the holder showed
            // first.
            holder.itemView.findViewById(R.id.containerFavUnFav).performClick();
            assertEquals("Two", Favorites.getFavorites(host)[0].getVideoTitle());
            // Removing Two leaves storage empty for the next adapter's pass.
            Favorites.removeFromFavorite(host, videos[1]);
        }
    }

    @Test
    public void favouritesScreenListsTheStoredVideosOrItsText() {
        // With nothing stored, the screen shows its no_fav text and hides the list.
        FavouriteActivity empty = Ui.open(FavouriteActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_fav).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.favtVideosRecyclerView).getVisibility());

        Favorites.addToFavorite(empty, video("One", "https://media.example/videos/watch?v=1"));
        Favorites.addToFavorite(empty, video("Two", "https://media.example/videos/watch?v=2"));
        // A new screen is opened after storing, so its list is the one loaded when it starts.
        FavouriteActivity stored = Ui.open(FavouriteActivity.class);
        assertEquals(View.GONE, stored.findViewById(R.id.no_fav).getVisibility());
        RecyclerView list = stored.findViewById(R.id.favtVideosRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is Two, so the list keeps the order in which entries were stored.
        assertEquals("Two", Ui.text(Ui.row(list, 1), R.id.tv_video_title));

        Ui.row(list, 0).findViewById(R.id.containerFavUnFav).performClick();
        // Un-hearting a row on this screen drops it from the adapter at once, taking the count
        // from 2 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void favoritesAddRemoveAndMatchByUrl() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, Favorites.getFavorites(context).length);
        Favorites.addToFavorite(context, video("One", "u1"));
        Favorites.addToFavorite(context, video("Two", "u2"));
        // Adding the same url twice keeps both entries, because add does no de-duplication, so the
        // count is 3.
        Favorites.addToFavorite(context, video("One again", "u1"));
        assertEquals(3, Favorites.getFavorites(context).length);

        // Removal matches on url alone, so a video with another title but url u1 removes both u1
        // entries and leaves only Two.
        Favorites.removeFromFavorite(context, video("Another title", "u1"));
        Video[] left = Favorites.getFavorites(context);
        assertEquals(1, left.length);
        assertEquals("Two", left[0].getVideoTitle());
    }
}
