/*
 * Binds an array of Video records to RecyclerView rows: it draws the thumbnail, reformats the
 * date, scales the view count, shows favorite state, and wires the favorite, share, row and
 * category clicks. A row tap stores the chosen URL and type in static Constant fields, waits two
 * seconds behind a progress dialog, and then either shows the current interstitial or calls
 * playVideo directly. The ad listener methods on this same adapter finish that path by calling
 * playVideo when the ad closes or fails to display. The Favorites store backs the heart icon, and
 * it can also supply the whole data set. Load retries are counted in retryAttempt, which a
 * successful load resets.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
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
import com.safedk.android.utils.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own MaxAdListener, so every interstitial it creates reports to the callbacks at the
 * end of this class, and those callbacks use the interstitialAd field rather than the ad passed
 * in.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideosViewHolder> implements MaxAdListener {

    private final String TAG = "VAdapter";
    private final Context context;
    /**
     * Fixed at construction. When the favorites flag is set it comes from storage and the data
     * argument is ignored, so later favorite changes do not add or remove rows here.
     */
    private final Video[] data;
    private final int layout, videoItemType;
    /**
     * Scratch values shared across binds and clicks. Each is overwritten before it is read, so
     * they only ever hold the values of the last row that used them.
     */
    String thumbUrl, shareText, videoDate;
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;
    private FavItemClickCallBack favItemClickCallBack;
    /**
     * Count of consecutive failed loads, used as the exponent for the retry delay. onAdLoaded sets
     * it back to zero.
     */
    private int retryAttempt;
    /**
     * Working value for the row being bound. It is divided in place when scaled, so it holds
     * nothing meaningful between binds.
     */
    private float views = 0.0f;

    /**
     * Only index 0 of the varargs flag is read. With no flag, or false, the passed array is used;
     * with true, the stored favorites replace it. The layout and videoType are kept for inflating
     * rows and for deciding which optional views exist.
     */
    public VideoAdapter(Context context, Video[] data, int layout, int videoType, FavItemClickCallBack favItemClickCallBack, Boolean... isFevItems) {
        this.context = context;
        boolean isFromFavadapter = isFevItems.length >= 1 ? isFevItems[0] : false;
        if (isFromFavadapter) {
            this.data = Favorites.getFavorites(context);
        } else {
            this.data = data;
        }
        this.favItemClickCallBack = favItemClickCallBack;
        this.layout = layout;
        this.videoItemType = videoType;
    }

    @Override
    public VideosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The same layout resource is used for every row, and the view type argument is not
        // consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, null);
        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideosViewHolder holder, int i) {

        final Video selectedVideo = data[i];

        // For type "1" the thumbnail URL is built from the "v" query parameter of the video URL;
        // for example, a URL ending "watch?v=abc" gives ".../vi/abc/mqdefault.jpg". Type "0"
        // appends the stored thumbnail name to a fixed image path. Any other type loads no image.
        if (selectedVideo.getVideoType().equals("1")) {
            Uri uri = Uri.parse(selectedVideo.getVideoUrl());
            thumbUrl = "https://img.youtube.com/vi/" + uri.getQueryParameter("v") + "/mqdefault.jpg";
            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgVideoThumb);
        } else if (selectedVideo.getVideoType().equals("0")) {
            thumbUrl = "https://media.example/images/" +selectedVideo.getVideoThumb();
            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgVideoThumb);
        }

        try {
            videoDate = selectedVideo.getVideoDateTime();
            // The pattern reorders year-month-day into day-month-year and keeps the 24-hour "HH"
            // field. If the text does not parse, the raw string is shown instead.
            @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(videoDate);
            @SuppressLint("SimpleDateFormat") DateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            videoDate = formatter2.format(date);
            holder.tvVidoeDate.setText(videoDate);
            Log.i(TAG, "onBindViewHolder: " + "Date formatted");
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvVidoeDate.setText(selectedVideo.getVideoDateTime());
            Log.i(TAG, "onBindViewHolder: " + "Date not formatted");
            Log.i(TAG, "onBindViewHolder: " + e.toString());
        }


        holder.tvVideoTitle.setText(selectedVideo.getVideoTitle());
        holder.tvVideoDesc.setText(selectedVideo.getVideoDescription());

        // Worked values: 999 shows "999", 1500 becomes 1.5 and shows "1.50 K", and 2500000 becomes
        // 2.5 and shows "2.50 M". Below 1000 the value is rounded to a whole number. String.format
        // uses the default locale, so the decimal separator can be a comma.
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

        // The stored list is reread on every bind, and a favorite is matched by video URL. With no
        // stored favorites, the row shows as not a favorite.
        Video[] favorites = Favorites.getFavorites(context);
        Boolean isFav = false;
        for (Video video : favorites) {
            if (selectedVideo.getVideoUrl().equals(video.getVideoUrl())) {
                isFav = true;
                break;
            }
        }
        if (isFav) {
            holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_red);
            holder.imgFavUnFav.setTag("fav");
        } else {
            holder.imgFavUnFav.setBackgroundResource(R.drawable.ic_heart_white);
            holder.imgFavUnFav.setTag("unFav");
        }


        // The click decides between add and remove from the tag set during bind, not from the
        // store. It flips the icon and tag, updates storage, and only then notifies the optional
        // callback.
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
                if (favItemClickCallBack != null) {
                    favItemClickCallBack.onFavItemClickCallback();
                }
            }
        });

        holder.llBtnVideoShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text quotes the video title and links to the store page built from this
                // app's package name. The chooser wraps the send intent, which carries
                // FLAG_ACTIVITY_NEW_DOCUMENT.
                shareText = "Watch video \"" + selectedVideo.getVideoTitle() + "\" on " + context.getString(R.string.app_name) + " App. Get app from Play Store https://play.google.com/store/apps/details?id=" + context.getPackageName();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                Intent chooserIntent = Intent.createChooser(sendIntent, "Share App");
                startActivityLogged(context,chooserIntent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The choice is passed to playVideo through static fields. playVideo runs after the
                // ad closes or fails to show, or at once when no ad is ready.
                Constant.STREAM_URL = selectedVideo.getVideoUrl();
                Constant.STREAM_TYPE = Integer.parseInt(selectedVideo.getVideoType());
                // The user cannot dismiss the dialog by back press or by touching outside it; only
                // the timer's onFinish closes it.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                // A 2000 ms timer with 1000 ms ticks whose onTick does nothing, so it serves only
                // as a two-second delay before the ad decision.
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        progressDialog.dismiss();
                        // With an ad ready, playback starts from onAdHidden or onAdDisplayFailed.
                        // When no ad is ready, this branch starts a fresh load and plays at once.
                        if (interstitialAd.isReady()) {
                            interstitialAd.showAd();
                        } else {
                            createInterstitialAd();
                            playVideo();
                        }
                    }
                }.start();
            }
        });

        // Only type 1 holders look up these extra views; for other types they stay null, so they
        // must not be touched outside this branch.
        if (videoItemType == 1) {
            // Each bind resets the row to the collapsed state, so a recycled row never stays
            // expanded. Both text views hold the same description, and the toggle only swaps which
            // one is visible.
            holder.btnReadMore.setText("SHOW MORE");
            hideContainer(holder.tvVideoDescLong);
            showContainer(holder.tvVideoDesc);
            holder.tvVideoDescLong.setText(selectedVideo.getVideoDescription());
            holder.tvVideoDuration.setText(selectedVideo.getVideoLength());
            holder.tvVideoCategoryName.setText(selectedVideo.getCategoryName());

            holder.ll_container_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CategoryDetailActivity.class);
                    intent.putExtra("cat_name", selectedVideo.getCategoryName());
                    intent.putExtra("cat_id", selectedVideo.getCategoryId());
                    startActivityLogged(context,intent);
                }
            });
            holder.btnReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btn = (Button) v;
                    // The button's own label serves as the toggle state, so these strings must
                    // match the ones set during bind exactly.
                    if (btn.getText().toString().equals("SHOW MORE")) {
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
     * Only a GONE view is made visible; an INVISIBLE view is left as it is.
     */
    public void showContainer(View container) {
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a VISIBLE view is set to GONE; an INVISIBLE view is left as it is.
     */
    public void hideContainer(View container) {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }


    public class VideosViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout btnFavUnFav;
        LinearLayout llBtnVideoShare, ll_container_category;
        TextView tvVideoTitle, tvVideoDesc, tvVideoViews, tvVidoeDate;
        TextView tvVideoDuration, tvVideoDescLong, tvVideoCategoryName;
        ImageView imgVideoThumb, imgFavUnFav;
        Button btnReadMore;


        /**
         * Views present in every row layout are looked up first. The extended views are looked up
         * only for type 1 layouts.
         */
        public VideosViewHolder(View v) {
            super(v);
            llBtnVideoShare = v.findViewById(R.id.ll_btn_video_share);
            tvVideoTitle = v.findViewById(R.id.tv_video_title);
            tvVideoDesc = v.findViewById(R.id.tv_video_desc);
            tvVideoViews = v.findViewById(R.id.tv_video_views);
            imgVideoThumb = v.findViewById(R.id.img_video_thumb);
            tvVidoeDate = v.findViewById(R.id.tv_video_date);
            btnFavUnFav = v.findViewById(R.id.containerFavUnFav);
            imgFavUnFav = v.findViewById(R.id.img_fav_un_fav);
            // Every new holder replaces the adapter's single interstitialAd field, and the one it
            // replaces is destroyed. The listener callbacks and the click handler all act on the
            // most recently created instance.
            createInterstitialAd();

            if (videoItemType == 1) {
                tvVideoDuration = v.findViewById(R.id.tv_video_duration);
                tvVideoDescLong = v.findViewById(R.id.tv_video_desc_long);
                tvVideoCategoryName = v.findViewById(R.id.tv_video_category);
                ll_container_category = v.findViewById(R.id.ll_container_category);

                btnReadMore = v.findViewById(R.id.btnReadMore);
            }
        }
    }

    /**
     * Reads the static STREAM_TYPE left by the last row tap, not a parameter. Types 1 and 0 both
     * start YoutubePlayerActivity with no extras, and any other value only logs.
     */
    public void playVideo() {
        if (Constant.STREAM_TYPE == 1) {
            startActivityLogged(context,new Intent(context, YoutubePlayerActivity.class));
        } else if (Constant.STREAM_TYPE== 0) {
            startActivityLogged(context,new Intent(context, YoutubePlayerActivity.class));
        }  else {
            Log.i(TAG, "Invalid Video Type");
        }
    }

    void createInterstitialAd() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here, already during holder creation. Setting the listener before
        // loadAd ensures that load results reach this adapter.
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.apl_inter), (Activity) context);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    public interface FavItemClickCallBack {
        void onFavItemClickCallback();
    }


    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        retryAttempt++;
        // Worked delays: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or any later one
        // waits 64 s, because the exponent is capped at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // The no-argument Handler posts to the calling thread's looper. When it fires, it reloads
        // whatever instance is in the field at that time, which may be a newer one than the
        // instance that failed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    /**
     * Nothing happens when the ad appears or is clicked; playback waits for onAdHidden.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden; start the selected video
        playVideo();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Interstitial ad failed to display; load the next ad and start the video anyway
        interstitialAd.loadAd();
        playVideo();
    }

    /**
     * Logs the call to SafeDK's logger. A null intent is ignored. Otherwise the activity is started
     * from the given context.
     */
    public static void startActivityLogged(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return;
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. None of
        // the intents here set it, so callers depend on the context being an Activity.
        context.startActivity(intent);
    }

}
