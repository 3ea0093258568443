/*
 * Exercises single TubeDaily building blocks the way the app's own code calls them: list row
 * holders, generated view bindings, the trending screen's toolbar buttons and the explore request
 * models. Each test runs inside a menu activity built for it. Row holders are given an item, and
 * their views are then read back by id. Fragments are swapped into the host's content area through
 * its fragment manager. Private fields are read by reflection through Ui.field, which only finds
 * fields declared on the object's own class.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.playlist.model.PlaylistRemoteEntity;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder.TopVideoHolder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder.VideoHolder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.main.TrendingFragment;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.search.SearchFragment;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.search.SearchFragment_ViewBinding;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.InfoItemBuilder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.holder.ChannelInfoItemHolder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.LocalItemBuilder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.holder.RemotePlaylistItemHolder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.playlist.LocalPlaylistFragment;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.subscription.SubscriptionFragment;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore.Client;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore.MainAppWebInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

import java.text.DateFormat;

/** The TubeDaily parts, used as their own callers would use them. */
@RunWith(RobolectricTestRunner.class)
public class TubeDailyPartsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly built and
     * resumed menu activity as its context and fragment host.
     */
    private final Menuhds_new host = Robolectric.buildActivity(Menuhds_new.class).setup().get();

    @Test
    public void channelRowShowsItsDescriptionAndDetailLine() {
        // The FrameLayout only serves as a parent for the holder's row and is never attached to a
        // window.
        ChannelInfoItemHolder holder = new ChannelInfoItemHolder(new InfoItemBuilder(host), new FrameLayout(host));
        ChannelInfoItem channel = new ChannelInfoItem(0, "https://media.example/c/1", "Nolly Channel");
        channel.setDescription("New films every day");
        channel.setSubscriberCount(1200);
        channel.setStreamCount(3);
        holder.updateFromItem(channel);
        assertEquals("Nolly Channel", Ui.text(holder.itemView, R.id.itemTitleView));
        assertEquals("New films every day", Ui.text(holder.itemView, R.id.itemChannelDescriptionView));
        // With both counts set, the detail line joins them with a bullet, each in plural form.
        assertEquals("1200 subscribers • 3 videos", Ui.text(holder.itemView, R.id.itemAdditionalDetails));

        // A count of -1 drops that part of the line entirely: 1 stream alone gives the singular "1
        // video" with no separator, and 7 subscribers with streams at -1 gives only the subscriber
        // part.
        channel.setSubscriberCount(-1);
        channel.setStreamCount(1);
        holder.updateFromItem(channel);
        assertEquals("1 video", Ui.text(holder.itemView, R.id.itemAdditionalDetails));
        channel.setSubscriberCount(7);
        channel.setStreamCount(-1);
        holder.updateFromItem(channel);
        assertEquals("7 subscribers", Ui.text(holder.itemView, R.id.itemAdditionalDetails));
    }

    @Test
    public void playlistRowShowsTitleCountAndUploaderOrTheServiceName() {
        RemotePlaylistItemHolder holder = new RemotePlaylistItemHolder(new LocalItemBuilder(host), new FrameLayout(host));
        // The update takes a date format as well, but these checks only read the title, count and
        // uploader views.
        holder.updateFromItem(new PlaylistRemoteEntity("Top Nollywood", "https://media.example/images/p.png", "Nolly TV", 5),
                DateFormat.getDateInstance());
        assertEquals("Top Nollywood", Ui.text(holder.itemView, R.id.itemTitleView));
        assertEquals("5 videos", Ui.text(holder.itemView, R.id.itemStreamCountView));
        assertEquals("Nolly TV", Ui.text(holder.itemView, R.id.itemUploaderView));

        // An empty uploader name makes the holder show the service's name in its place.
        holder.updateFromItem(new PlaylistRemoteEntity("Mix", "https://media.example/images/m.png", "", 2), DateFormat.getDateInstance());
        assertEquals("YouTube", Ui.text(holder.itemView, R.id.itemUploaderView));
    }

    @Test
    public void bindingsFillTheirTargetsAndUnbindOnlyOnce() {
        // Each row holds a fragment followed by the names of its private fields that the binding
        // must fill; rows differ in length, so the inner loops start at index 1 and run to the
        // row's end.
        Object[][] fragments = {{new LocalPlaylistFragment(), "playlistControl", "headerPlayAllButton", "headerPopupButton", "mToolbar"},
                {new SubscriptionFragment(), "toolbar", "emptyMessage"}, {new SearchFragment(), "filter"}};
        FragmentManager manager = host.getSupportFragmentManager();
        for (Object[] fragment : fragments) {
            // commitNow creates the fragment's view at once, and that is when its binding fills
            // the fields.
            manager.beginTransaction().replace(android.R.id.content, (Fragment) fragment[0]).commitNow();
            for (int i = 1; i < fragment.length; i++) assertNotNull((String) fragment[i], Ui.field(fragment[0], (String) fragment[i]));
            // Removing the fragment destroys its view, and the binding must then set every bound
            // field back to null.
            manager.beginTransaction().remove((Fragment) fragment[0]).commitNow();
            for (int i = 1; i < fragment.length; i++) assertNull(Ui.field(fragment[0], (String) fragment[i]));
        }

        // Inflated with no parent, as an adapter would before handing the view to its holder; the
        // holder's constructor is expected to bind every listed field.
        View videoRow = LayoutInflater.from(host).inflate(R.layout.list_video_item, null);
        VideoHolder video = new VideoHolder(videoRow);
        for (String name : new String[] {"thumbnails", "duration", "title", "itemUploaderThumbnailView", "additionalInfo", "btnMoreOptions"}) {
            assertNotNull(name, Ui.field(video, name));
        }
        TopVideoHolder top = new TopVideoHolder(LayoutInflater.from(host).inflate(R.layout.list_top_video_item, null));
        for (String name : new String[] {"itemThumbnailView", "itemVideoTitleView", "itemUploaderView", "itemDurationView"}) {
            assertNotNull(name, Ui.field(top, name));
        }

        SearchFragment search = new SearchFragment();
        // Built directly against an inflated search layout; the first unbind succeeds, and a
        // second one on the same binding must throw IllegalStateException.
        SearchFragment_ViewBinding binding = new SearchFragment_ViewBinding(search, LayoutInflater.from(host).inflate(R.layout.fragment_search, null));
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void trendingButtonsOpenSearchInPlaceAndTheSettingsScreen() {
        FragmentManager manager = host.getSupportFragmentManager();
        manager.beginTransaction().replace(android.R.id.content, new TrendingFragment()).commitNow();
        // The toolbar buttons are found through the host, because the fragment's view sits inside
        // the host's content area.
        host.findViewById(R.id.action_search).performClick();
        // Runs the click's pending transaction now, so the swap to search can be checked straight
        // away.
        manager.executePendingTransactions();
        assertTrue(manager.findFragmentById(android.R.id.content) instanceof SearchFragment);
        // Popping the back stack must bring trending back, which shows that search was pushed on
        // top of it rather than replacing it for good.
        manager.popBackStackImmediate();
        assertTrue(manager.findFragmentById(android.R.id.content) instanceof TrendingFragment);

        // Lets work posted to the main thread after the pop settle before the next click.
        Ui.idle(10);
        host.findViewById(R.id.action_settings).performClick();
        // The settings button's intent is expected to name the menu activity.
        Ui.assertStarted(host, Menuhds_new.class);
    }

    @Test
    public void exploreRequestModelsUseTheirJsonKeys() {
        MainAppWebInfo info = new MainAppWebInfo();
        info.graftUrl = "/feed/explore";
        info.webDisplayMode = "WEB_DISPLAY_MODE_BROWSER";
        Client client = new Client();
        client.clientName = "WEB";
        client.clientVersion = "2.20240101";
        client.mainAppWebInfo = info;
        client.hl = "en";
        com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore.Context context =
                new com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore.Context();
        context.client = client;
        // The whole serialized string is compared, so this fixes both the JSON keys and their
        // order: client, then clientName, clientVersion, mainAppWebInfo with graftUrl and
        // webDisplayMode, and finally hl.
        assertEquals("{\"client\":{\"clientName\":\"WEB\",\"clientVersion\":\"2.20240101\",\"mainAppWebInfo\":"
                + "{\"graftUrl\":\"/feed/explore\",\"webDisplayMode\":\"WEB_DISPLAY_MODE_BROWSER\"},\"hl\":\"en\"}}", new Gson().toJson(context));
    }
}
