/*
 * Binds an array of Video records to RecyclerView rows, showing a thumbnail, a reformatted date, a
 * scaled view count and a favorite heart whose state is read from and written back to Favorites.
 * Tapping a row writes the video's URL and type into the static Constant fields, and playVideo
 * picks the player activity from those fields. Each view holder builds a MaxInterstitialAd with
 * this adapter as its listener; failed loads retry with growing delays, and hiding an ad calls
 * playVideo again. Rows of item type 1 also bind duration, a category link and a collapsible long
 * description.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoryDetailActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Favorites;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the list adapter and as the listener for every interstitial ad it creates, so ad
 * events and row clicks share the same fields.
 */
public class VideoAdapterFav extends RecyclerView.Adapter<VideoAdapterFav.VideosViewHolders>
        implements MaxAdListener {

    private final String TAG = "VAdapter";

    private final Context context;
    private final int layout;
    /**
     * Fixed at construction and sized by getItemCount, so toggling a favorite in a row never
     * changes how many rows this adapter reports.
     */
    private final Video[] data;
    private final int videoItemType;

    /**
     * These four fields are scratch values overwritten on every bind or click, not stored per row;
     * each use reads the value written just before it.
     */
    private String videoDate;
    private String shareText;
    private FavItemClickCallBack favItemClickCallBack;
    private float views = 0;
    private String thumbUrl;

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts failed loads in a row and sets the back-off delay; a successful load resets it to
     * zero.
     */
    private int retryAttempt;

    private MaxAdView adView;

    /**
     * Only the first optional flag is read, and it is unboxed, so it must not be null; when it is
     * true the passed array is ignored and the stored favorites are loaded once, here. With no
     * flags the passed array is used.
     */
    public VideoAdapterFav(Context context, Video[] data, int layout, int videoItemType,
                           FavItemClickCallBack favItemClickCallBack, Boolean... isFavItems) {

        this.context = context;

        if (isFavItems.length >= 1)
            if (isFavItems[0] == true)
                this.data = Favorites.getFavorites(context);
            else
                this.data = data;
        else
            this.data = data;

        this.favItemClickCallBack = favItemClickCallBack;

        this.layout = layout;
        this.videoItemType = videoItemType;
    }

    @Override
    public VideosViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        return new VideosViewHolders(v);
    }

    @Override
    public void onBindViewHolder(final VideosViewHolders holder, int position) {

        final Video selectedVideo = data[position];

        // Video type "1" takes the YouTube id from the v query parameter, so a watch URL ending in
        // v=abc gives the thumbnail for id abc. A type other than "0" or "1" loads nothing, and
        // the recycled view keeps its last image.
        if (selectedVideo.getVideoType().equals("1")) {

            Uri uri = Uri.parse(selectedVideo.getVideoUrl());
            String videoId = uri.getQueryParameter("v");
            thumbUrl = "https://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";

            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgVideoThumb);

        } else if (selectedVideo.getVideoType().equals("0")) {

            thumbUrl = "https://videos.example/images/" + selectedVideo.getVideoThumb();

            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgVideoThumb);
        }

        // Reorders a year-month-day timestamp into day-month-year with the same time. If parsing
        // fails, the raw string is shown instead.
        try {
            videoDate = selectedVideo.getVideoDateTime();
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(videoDate);
            videoDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);

            holder.tvVidoeDate.setText(videoDate);
            Log.i(TAG, "onBindViewHolder: Date formatted");
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvVidoeDate.setText(selectedVideo.getVideoDateTime());
            Log.i(TAG, "onBindViewHolder: Date not formatted");
            Log.i(TAG, "onBindViewHolder: " + e.toString());
        }

        holder.tvVideoTitle.setText(selectedVideo.getVideoTitle());
        holder.tvVideoDesc.setText(selectedVideo.getVideoDescription());

        // A non-numeric count makes parseFloat throw. For example, 1500 shows as "1.50 K", 2500000
        // as "2.50 M", and 999.6 rounds to "1000" because it is still under the 1000 cutoff.
        // String.format uses the default locale, so the decimal separator can be a comma.
        views = Float.parseFloat(selectedVideo.getVideoViews());

        if (views < 1000) {
            holder.tvVideoViews.setText(String.valueOf(Math.round(views)));
        } else if (views >= 1000 && views < 1000000) {
            views = views / 1000;
            holder.tvVideoViews.setText(String.format("%.2f", views) + " K");
        } else {
            views = views / 1000000;
            holder.tvVideoViews.setText(String.format("%.2f", views) + " M");
        }

        Boolean isAdded = false;

        // The stored favorites are read again on every bind, and a match is made on video URL
        // alone.
        Video[] favoriteVideoList = Favorites.getFavorites(context);
        // While the stored favorites list is empty, the row shows as not a favorite.
        for (Video favorite : favoriteVideoList) {
            if (selectedVideo.getVideoUrl().equals(favorite.getVideoUrl())) {
                isAdded = true;
                break;
            } else
                isAdded = false;
        }
        // The heart's tag holds its current state so the click handler reads the live value and
        // not the isAdded value captured at bind time.
        if (isAdded) {
            holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_red);
            holder.imgFavUnFav.setTag("fav");
        } else {
            holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_white);
            holder.imgFavUnFav.setTag("unFav");
        }

        // Flips the heart and the stored favorites together, then tells the host through the
        // callback when one was supplied.
        holder.btnFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (String.valueOf(holder.imgFavUnFav.getTag()).equals("unFav")) {
                    holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_red);
                    holder.imgFavUnFav.setTag("fav");
                    Favorites.addToFavorite(context, selectedVideo);
                } else {
                    holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_white);
                    holder.imgFavUnFav.setTag("unFav");
                    Favorites.removeFromFavorite(context, selectedVideo);
                }
                if (favItemClickCallBack != null)
                    favItemClickCallBack.onFavItemClickCallback();
            }
        });

        // The share text names the video and links to this app's own store page, built from the
        // running package name.
        holder.llBtnVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText = "Watch video \"" + selectedVideo.getVideoTitle() + "\" on "
                        + context.getString(R.string.app_name) + " App. Get app from Play Store "
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                context.startActivity(Intent.createChooser(sharingIntent, "Share App"));

            }
        });

        // The static stream fields must be set before playVideo, which chooses the activity from
        // STREAM_TYPE. A video type that is not an integer throws here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.STREAM_URL = selectedVideo.getVideoUrl();
                Constant.STREAM_TYPE = Integer.parseInt(selectedVideo.getVideoType());

                playVideo();
            }
        });

        // Only item type 1 looks up these extra views in the holder; for other types they stay
        // null and must not be touched.
        if (videoItemType == 1) {

            // A rebound holder starts collapsed: the long description hidden, the short one shown.
            holder.btnReadMore.setText("SHOW MORE");

            hideContainer(holder.tvVideoDescLong);
            showContainer(holder.tvVideoDesc);

            holder.tvVideoDescLong.setText(selectedVideo.getVideoDescription());
            holder.tvVideoDuration.setText(selectedVideo.getVideoLength());
            holder.tvVideoCategoryName.setText(selectedVideo.getCategoryName());

            holder.ll_container_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryDetailActivity.class);
                    intent.putExtra("cat_name", selectedVideo.getCategoryName());
                    intent.putExtra("cat_id", selectedVideo.getCategoryId());
                    context.startActivity(intent);
                }
            });

            // The button's own text is the expand state: "SHOW MORE" means collapsed, so a click
            // swaps which description is visible and flips the label.
            holder.btnReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button clickedBtn = (Button) v;
                    if (clickedBtn.getText().toString().equals("SHOW MORE")) {
                        hideContainer(holder.tvVideoDesc);
                        showContainer(holder.tvVideoDescLong);
                        holder.btnReadMore.setText("SHOW LESS");
                    } else {
                        hideContainer(holder.tvVideoDescLong);
                        showContainer(holder.tvVideoDesc);
                        holder.btnReadMore.setText("SHOW MORE");
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Changes only GONE to VISIBLE; a view that is INVISIBLE is left as it is.
     */
    public void showContainer(View containerView) {
        if (containerView.getVisibility() == View.GONE)
            containerView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only VISIBLE to GONE; an INVISIBLE view is left as it is.
     */
    public void hideContainer(View containerView) {
        if (containerView.getVisibility() == View.VISIBLE)
            containerView.setVisibility(View.GONE);
    }


    /**
     * Types 0 and 1 open the same activity; any other value is only logged and nothing opens.
     */
    public void playVideo() {
        if (Constant.STREAM_TYPE == 1) {
            context.startActivity(new Intent(context, YoutubePlayerActivity.class));
        } else if (Constant.STREAM_TYPE == 0) {
            context.startActivity(new Intent(context, YoutubePlayerActivity.class));
        } else {
            Log.i(TAG, "Invalid Video Type");
        }
    }

    /**
     * Holds the row's views, found once when the holder is made; the type 1 views are looked up
     * only when the adapter's item type is 1.
     */
    public class VideosViewHolders extends RecyclerView.ViewHolder {

        TextView tvVideoTitle, tvVideoDesc, tvVideoViews, tvVidoeDate, tvVideoDuration, tvVideoDescLong, tvVideoCategoryName;
        ImageView imgVideoThumb, imgFavUnFav;
        LinearLayout llBtnVideoShare, ll_container_category;
        RelativeLayout btnFavUnFav;
        Button btnReadMore;


        public VideosViewHolders(View itemView) {
            super(itemView);

            llBtnVideoShare = itemView.findViewById(R.id.ll_btn_video_share);
            tvVideoTitle = itemView.findViewById(R.id.tv_video_title);
            tvVideoDesc = itemView.findViewById(R.id.tv_video_desc);
            tvVideoViews = itemView.findViewById(R.id.tv_video_views);
            imgVideoThumb = itemView.findViewById(R.id.img_video_thumb);
            tvVidoeDate = itemView.findViewById(R.id.tv_video_date);
            btnFavUnFav = itemView.findViewById(R.id.containerFavUnFav);
            imgFavUnFav = itemView.findViewById(R.id.img_fav_un_fav);

            // Every new holder builds and starts loading a fresh interstitial, so the number of ad
            // loads follows the number of holders created.
            createInterstitialAd();

            if (videoItemType == 1) {
                tvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
                tvVideoDescLong = itemView.findViewById(R.id.tv_video_desc_long);
                tvVideoCategoryName = itemView.findViewById(R.id.tv_video_category);
                ll_container_category = itemView.findViewById(R.id.ll_container_category);
                btnReadMore = itemView.findViewById(R.id.btnReadMore);
            }
        }

    }

    /**
     * Implemented by the host to react after a heart is toggled.
     */
    public interface FavItemClickCallBack {
        void onFavItemClickCallback();
    }

    void createInterstitialAd() {
        // The cast needs the adapter's context to be an Activity, or it throws ClassCastException.
        // This runs once per view holder, so the field holds the ad made by the latest holder; the
        // one it replaces is destroyed.
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.apl_inter), (Activity) context);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The exponent is capped at 6, so the first failure waits 2 seconds, the third waits 8,
        // and the sixth and every later one wait 64.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Handler() binds to the calling thread's looper. The retry reloads whatever ad the field
        // holds when it runs, which may be a newer one made by a later holder.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display. Load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    /**
     * Uses the stream fields left by the most recent row click, so the video opened is the last
     * one tapped.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Interstitial ad is hidden. Play the selected video
        playVideo();
    }
}
