/*
 * Binds each adapter by hand outside any list, with a menu activity as host and a FrameLayout as
 * parent. It then reads the row's views back and checks what a tap starts. Video rows check view
 * counts, date formats, the show-more toggle and sharing. Slides check their type label, caption
 * and where a tap leads. Streams check which types start the player. Taps that play store the url
 * and type in Constant's static fields, so each check reads them right after its tap.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.SliderAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.StreamAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapterFav;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Slide;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Stream;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rows the lists and the slider show, bound as their screens bind them. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {

    /**
     * A new host is built for each test, and row taps start their intents from it, so
     * Ui.started(host) reads what a tap opened.
     */
    private final Activity host = Robolectric.buildActivity(Menuhds_new.class).setup().get();

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void videoRowsFormatDatesAndViewsAndToggleShowMore() {
        // Fields shared by all three videos; only the view count and the date differ.
        String common = "'videoType': '0', 'videoUrl': 'u', 'videoThumb': 't.png', 'videoTitle': 'T', 'videoDescription': 'Long text'";
        // Three cases: views below a thousand, in the thousands and in the millions, plus one date
        // not in yyyy-MM-dd HH:mm:ss form.
        Video[] videos = Ui.json("[{'videoViews': '999', 'videoDateTime': '2024-03-02 08:15:00', " + common + "},"
                + " {'videoViews': '1234', 'videoDateTime': 'yesterday', " + common + "},"
                + " {'videoViews': '2500000', 'videoDateTime': '2024-12-31 14:30:00', " + common + "}]", Video[].class);
        RecyclerView.Adapter[] adapters = {new VideoAdapter(host, videos, R.layout.item_layout_video_big_vp, 1, null),
                new VideoAdapterFav(host, videos, R.layout.item_layout_video_big_vp, 1, null)};
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
            // 999 stays as it is, 1234 becomes 1.23 K and 2500000 becomes 2.50 M, each with two
            // decimals. A parseable date becomes dd-MM-yyyy HH:mm:ss, so 2024-03-02 08:15:00 turns
            // into 02-03-2024 08:15:00, and yesterday, which does not parse, is shown unchanged.
            String[][] expected = {{"999", "02-03-2024 08:15:00"}, {"1.23 K", "yesterday"}, {"2.50 M", "31-12-2024 14:30:00"}};
            for (int i = 0; i < videos.length; i++) {
                // One holder is bound three times, as a recycled row would be.
                adapter.onBindViewHolder(holder, i);
                assertEquals(expected[i][0], Ui.text(holder.itemView, R.id.tv_video_views));
                assertEquals(expected[i][1], Ui.text(holder.itemView, R.id.tv_video_date));
            }

            View more = holder.itemView.findViewById(R.id.btnReadMore);
            View longText = holder.itemView.findViewById(R.id.tv_video_desc_long);
            View shortText = holder.itemView.findViewById(R.id.tv_video_desc);
            // Each row starts collapsed, with the long description hidden.
            assertEquals(View.GONE, longText.getVisibility());
            // Show more swaps the short text for the long one and relabels the button SHOW LESS,
            // and a second tap reverses both.
            more.performClick();
            assertEquals("SHOW LESS", Ui.text(holder.itemView, R.id.btnReadMore));
            assertEquals(View.VISIBLE, longText.getVisibility());
            assertEquals(View.GONE, shortText.getVisibility());
            more.performClick();
            assertEquals("SHOW MORE", Ui.text(holder.itemView, R.id.btnReadMore));
            assertEquals(View.GONE, longText.getVisibility());

            // An expanded row rebound to another video starts collapsed, its short text shown.
            more.performClick();
            // Binding must reset the expanded state; otherwise the rebound video would open
            // expanded with the short text hidden.
            adapter.onBindViewHolder(holder, 0);
            assertEquals("SHOW MORE", Ui.text(holder.itemView, R.id.btnReadMore));
            assertEquals(View.GONE, longText.getVisibility());
            assertEquals(View.VISIBLE, shortText.getVisibility());
        }
    }

    @Test
    public void videoRowSharesItsTitleInAChooser() {
        // A video of type 1 with a YouTube url and an empty description; the share text uses only
        // the title and the package's store link.
        Video[] videos = Ui.json("[{'videoTitle': 'Silent Tears', 'videoType': '1', 'videoUrl': 'https://www.youtube.com/watch?v=SlntTears06',"
                + " 'videoDateTime': '2024-01-14 04:45:00', 'videoViews': '9876', 'videoDescription': ''}]", Video[].class);
        VideoAdapter adapter = new VideoAdapter(host, videos, R.layout.item_layout_video_one_vp, 0, null);
        VideoAdapter.VideosViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        // Share starts a chooser that wraps ACTION_SEND, whose text is fixed except for the title
        // and the package name.
        holder.itemView.findViewById(R.id.ll_btn_video_share).performClick();
        Intent chooser = Ui.started(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch video \"Silent Tears\" on Video Player App. Get app from Play Store "
                + "https://play.google.com/store/apps/details?id=" + host.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void slidesShowTheirTypeAndOpenWhatTheyPointTo() {
        // Base slide fields with no video, no external url and sponsor flag 0; each slide below
        // replaces only the fields its type uses.
        String empty = "'sliderImageUrl': 'https://media.example/images/s.png', 'sliderVideoUrl': '', 'sliderVideoType': '',"
                + " 'sliderExternalUrl': '', 'sliderSponserContainsUrl': '0'";
        // Types 0 to 4 plus 9, which is outside that range; the type 3 slide has an empty caption.
        Slide[] slides = Ui.json("[{'sliderType': '0', 'sliderCaption': 'Plain', " + empty + "},"
                + " {'sliderType': '1', 'sliderCaption': 'Clip', " + empty.replace("'sliderVideoUrl': ''", "'sliderVideoUrl': 'https://www.youtube.com/watch?v=abc'")
                .replace("'sliderVideoType': ''", "'sliderVideoType': '1'") + "},"
                + " {'sliderType': '2', 'sliderCaption': 'News', " + empty.replace("'sliderExternalUrl': ''", "'sliderExternalUrl': 'https://news.example/a'") + "},"
                + " {'sliderType': '3', 'sliderCaption': '', " + empty + "},"
                + " {'sliderType': '4', 'sliderCaption': 'Sponsor', " + empty.replace("'sliderExternalUrl': ''", "'sliderExternalUrl': 'https://sponsor.example/b'")
                .replace("'sliderSponserContainsUrl': '0'", "'sliderSponserContainsUrl': '1'") + "},"
                + " {'sliderType': '9', 'sliderCaption': 'Odd', " + empty + "}]", Slide[].class);
        SliderAdapter adapter = new SliderAdapter(host, slides);
        SliderAdapter.SliderViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host));
        // Expected label and tap result for each slide. Types 0 and 9 show no label and open
        // nothing, type 1 starts the player, types 2 and 4 open their external url through
        // ACTION_VIEW, and type 3 is labelled Advertisement and starts nothing.
        String[] labels = {null, "Video", "Link", "Advertisement", "Sponsored", null};
        String[] opens = {null, YoutubePlayerActivity.class.getName(), "https://news.example/a", null, "https://sponsor.example/b", null};
        // The adapter's own interstitial, read by reflection, must be ready again after every tap.
        MaxInterstitialAd ad = Ui.field(adapter, "interstitialAd");
        for (int i = 0; i < slides.length; i++) {
            adapter.onBindViewHolder(holder, i);
            View type = holder.itemView.findViewById(R.id.containerSlideType);
            // The type strip is hidden when a slide has no label.
            assertEquals(labels[i] == null ? View.GONE : View.VISIBLE, type.getVisibility());
            if (labels[i] != null) assertEquals(labels[i], Ui.text(holder.itemView, R.id.tvSlideType));
            // The caption block shows only for a non-empty caption, so slide 3's is hidden.
            boolean captioned = !slides[i].getSliderCaption().isEmpty();
            assertEquals(captioned ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.containerSlideCaption).getVisibility());
            if (captioned) assertEquals(slides[i].getSliderCaption(), Ui.text(holder.itemView, R.id.tvSlideCaption));

            holder.itemView.performClick();
            Intent started = Ui.started(host);
            if (opens[i] == null) {
                assertNull(started);
            } else if (started.getComponent() != null) {
                assertEquals(opens[i], started.getComponent().getClassName());
                assertEquals("https://www.youtube.com/watch?v=abc", Constant.STREAM_URL);
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(opens[i], started.getDataString());
            }
            // Tapping the advertisement shows the ad; once it closes the next one is loaded.
            assertTrue(ad.isReady());
        }
    }

    @Test
    public void streamTypesZeroAndOnePlayAndOthersOnlyLog() {
        // Types 0 and 1 are meant to play, and type 7 falls outside both.
        Stream[] streams = Ui.json("[{'streamType': '0', 'streamLink': 'https://media.example/videos/watch?v=live001', 'streamThumb': 'l.png'},"
                + " {'streamType': '1', 'streamLink': 'https://www.youtube.com/watch?v=CmdyNight01'},"
                + " {'streamType': '7', 'streamLink': 'https://media.example/x'}]", Stream[].class);
        StreamAdapter adapter = new StreamAdapter(host, streams);
        StreamAdapter.StreamViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        for (int i = 0; i < streams.length; i++) {
            adapter.onBindViewHolder(holder, i);
            holder.itemView.performClick();
            // Every tap stores the link first, even for type 7, which starts nothing.
            assertEquals(streams[i].getStreamLink(), Constant.STREAM_URL);
            Intent started = Ui.started(host);
            // Rows 0 and 1 start the player, each setting STREAM_TYPE to its own type.
            if (i < 2) {
                assertEquals(YoutubePlayerActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(i, Constant.STREAM_TYPE);
            } else {
                assertNull(started);
            }
        }
        // Type 7 is stored as well, so STREAM_TYPE holds the last tapped row's type, and none of
        // these taps sets FROM_NOTIFICATION.
        assertTrue(Constant.STREAM_TYPE == 7);
        assertFalse(Constant.FROM_NOTIFICATION);
    }
}
