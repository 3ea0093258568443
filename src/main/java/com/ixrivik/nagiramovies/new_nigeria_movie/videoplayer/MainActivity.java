/*
 * Home screen of the video player. On start it shows a loading dialog, then either hands off to
 * the player when Constant.FROM_NOTIFICATION is set or fetches dashboard JSON with Volley. The
 * response is parsed with org.json and Gson into slider, stream and three video arrays held in
 * fields, which feed a SliderView and the RecyclerViews. Favorites come from Favorites and are
 * reloaded whenever a video adapter reports a favorite change. A bottom navigation bar opens other
 * screens through AppLovinIntertial, and the activity also loads its own MAX interstitial,
 * retrying failed loads with growing delays.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.adsmanager.AppLovinIntertial;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.SliderAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.StreamAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Slide;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Stream;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Favorites;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own MAX interstitial, which createInterstitialAd registers. Only load outcomes
 * are acted on: a success resets the retry count, and a failure schedules or triggers a reload.
 */
public class MainActivity extends AppCompatActivity implements MaxAdListener {

    private Context context;

    private CardView containerMainSlider;

    LinearLayout containerMainLiveStreams;

    private RecyclerView recyclerViewStreams;

    private RecyclerView recyclerViewTrending;
    private RecyclerView recyclerViewLatest;
    private RecyclerView recyclerViewAll;
    private RecyclerView recyclerViewFav;
    private SliderView sliderView;

    /**
     * Latest favorites read from storage. Each setAdapterToFavRecyclerView call replaces it, and
     * it is null when Favorites returns none.
     */
    private Video[] favVideos;
    private BottomNavigationView navigationView;

    /**
     * Dashboard arrays set by saveDataInConstants in the order sliders, streams, trending, random,
     * latest. A JSON error part way through leaves the earlier arrays from this response and the
     * later ones untouched.
     */
    private Slide[] slidersDetail;
    private Stream[] streams;
    private Video[] trendingVideos;
    private Video[] latestVideos;
    private Video[] randomVideos;
    /**
     * Loading dialog built in onCreate. It is dismissed by cancelAlertDialog after either Volley
     * callback and again in onDestroy.
     */
    AlertDialog alertDialog;
    private TextView noFav;

    private LinearLayout addViewLinearLayoutMain;
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of interstitial load failures in a row, which sets the retry delay. onAdLoaded puts it
     * back to zero.
     */
    private int retryAttempt;
    private final Handler retryHandler = new Handler();
    private MaxAdView adView;

    /**
     * Home only shows a toast. Trending, latest, favorites and categories each pass
     * AppLovinIntertial a callback that starts the target activity, so the screen opens from that
     * callback rather than directly. Returning true marks the tapped item as selected; an unknown
     * id returns false and leaves the selection as it was.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.navigation_home:
                            makeToast("Home", Toast.LENGTH_SHORT);
                            return true;
                        case R.id.navigation_trending:
                            AppLovinIntertial.getInstance().showInterstitialAdApplovin(MainActivity.this, () -> {
                                Intent intentTrending = new Intent(MainActivity.this, TrendingVideosActivity.class);
                                startActivity(intentTrending);
                            });
                            return true;
                        case R.id.navigation_latest:
                            AppLovinIntertial.getInstance().showInterstitialAdApplovin(MainActivity.this, () -> {
                                Intent intentLatest = new Intent(MainActivity.this, LatestVideosActivity.class);
                                startActivity(intentLatest);
                            });
                            return true;
                        case R.id.fvt:
                            AppLovinIntertial.getInstance().showInterstitialAdApplovin(MainActivity.this, () -> {
                                Intent intentFav = new Intent(MainActivity.this, FavouriteActivity.class);
                                startActivity(intentFav);
                            });
                            return true;
                        case R.id.navigation_categories:
                            AppLovinIntertial.getInstance().showInterstitialAdApplovin(MainActivity.this, () -> {
                                Intent intentCategory = new Intent(MainActivity.this, CategoriesActivity.class);
                                startActivity(intentCategory);
                            });
                            return true;
                    }
                    return false;
                }
            };

    /**
     * Result of the last saveDataInConstants call: true only when all three video lists came back
     * non-empty.
     */
    private Boolean dataSaved;
    String TAG = "MActivity";
    ImageView btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = MainActivity.this;

        // Refresh recreates the activity, which reruns onCreate: a new dialog, a new dashboard
        // request and a new interstitial.
        btnRefresh = findViewById(R.id.btn_refresh);
        AdsManager_new.showBanner(MainActivity.this);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });

        containerMainSlider = findViewById(R.id.containerMainSlider);
        containerMainLiveStreams = findViewById(R.id.containerMainLiveStreams);
        recyclerViewStreams = findViewById(R.id.recyclerViewStreams);
        recyclerViewTrending = findViewById(R.id.recyclerViewTrending);
        recyclerViewLatest = findViewById(R.id.recyclerViewLatest);
        recyclerViewAll = findViewById(R.id.recyclerViewAll);
        recyclerViewFav = findViewById(R.id.recyclerViewFav);
        navigationView = findViewById(R.id.bottom_navigation);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);
        noFav = findViewById(R.id.no_fav);

        // Item 0 is checked by hand so Home starts highlighted. onResume does the same after the
        // user returns from another screen.
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        navigationView.getMenu().getItem(0).setChecked(true);


        AudienceNetworkAds.initialize(this);

        // Created before any path can finish the activity, because onDestroy calls destroy on
        // interstitialAd.
        createInterstitialAd();

        sliderView = findViewById(R.id.sliderView);
        sliderView.startAutoCycle();
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        // Streams, trending, latest and favorites scroll horizontally; the full list below them
        // scrolls vertically.
        recyclerViewStreams.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        recyclerViewTrending.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewLatest.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recyclerViewFav.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Shown before either branch runs. On the network path it stays up until one of the Volley
        // callbacks calls cancelAlertDialog.
        alertDialog = makeAlertDialog();
        alertDialog.show();
        // A notification launch skips the dashboard request and the favorites row and goes
        // straight to the player.
        if (Constant.FROM_NOTIFICATION) {
            playVideo();
        } else {
            makeStringRequest();
            setAdapterToFavRecyclerView();
        }

    }

    /**
     * Only switches GONE to VISIBLE. A view set to INVISIBLE is left as it is, and null is
     * ignored.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showView: only a VISIBLE view becomes GONE, so INVISIBLE and null are left
     * alone.
     */
    private void hideView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
    }


    /**
     * Stream types 0 and 1 both open YoutubePlayerActivity and finish this activity, so Back from
     * the player does not return here. Any other type only logs: the activity and its loading
     * dialog stay on screen and no request is sent.
     */
    private void playVideo() {
        if (Constant.STREAM_TYPE == 1) {
            Intent streamIntent = new Intent(this, YoutubePlayerActivity.class);
            startActivity(streamIntent);
            finish();
        } else if (Constant.STREAM_TYPE == 0) {
            Intent streamIntent = new Intent(this, YoutubePlayerActivity.class);
            startActivity(streamIntent);
            finish();
        } else {
            Log.i(TAG, "Invalid Video Type");
        }
    }

    /**
     * setCancelable(false) stops Back or an outside tap from closing the dialog; only
     * cancelAlertDialog dismisses it.
     */
    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Re-checks Home so the bar does not keep the highlight of the item tapped before the user
     * left.
     */
    @Override
    public void onResume() {
        if (navigationView != null) {
            navigationView.getMenu().getItem(0).setChecked(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases what outlives the screen: the loading dialog (also when a notification launch
     * finishes at once), the interstitial and a pending ad retry.
     */
    @Override
    public void onDestroy() {
        cancelAlertDialog();
        interstitialAd.destroy();
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loads the dashboard and attaches the adapters. On full success the slider and all three
     * video lists get adapters. When any video list is empty or parsing failed, only the slider
     * and streams get adapters, built from whatever was parsed, and a "No Data Found" toast
     * follows. A network error only dismisses the dialog and asks the user to refresh.
     */
    private void makeStringRequest() {
        String dashUrl = "https://backend.example/getDashboardData.php";
        // A new queue is built on each call. The refresh button calls recreate(), which runs
        // onCreate and therefore this request again. The queue is stopped once it is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, dashUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopped first so this one-off queue shuts down once its single request
                        // has an answer.
                        requestQueue.stop();
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            sliderView.setSliderAdapter(new SliderAdapter(MainActivity.this, slidersDetail));
                            recyclerViewStreams.setAdapter(new StreamAdapter(MainActivity.this, streams));
                            // Each video adapter gets a callback that reloads the favorites row,
                            // so toggling a favorite in any list updates that row at once.
                            recyclerViewTrending.setAdapter(new VideoAdapter(MainActivity.this, trendingVideos, R.layout.item_layout_video_one_vp, 0, new VideoAdapter.FavItemClickCallBack() {
                                        @Override
                                        public void onFavItemClickCallback() {
                                            setAdapterToFavRecyclerView();
                                        }
                                    }
                            ));
                            recyclerViewLatest.setAdapter(new VideoAdapter(MainActivity.this, latestVideos, R.layout.item_layout_video_two_vp, 0, new VideoAdapter.FavItemClickCallBack() {
                                        @Override
                                        public void onFavItemClickCallback() {
                                            setAdapterToFavRecyclerView();
                                        }
                                    }
                            ));
                            recyclerViewAll.setAdapter(new VideoAdapter(MainActivity.this, randomVideos, R.layout.item_layout_video_two_vp, 0, new VideoAdapter.FavItemClickCallBack() {
                                        @Override
                                        public void onFavItemClickCallback() {
                                            setAdapterToFavRecyclerView();
                                        }
                                    }
                            ));
                            // Dismissed only after every adapter is set, so the dialog covers the
                            // screen while they are attached.
                            cancelAlertDialog();
                        } else {
                            // For Slider Adapter
                            sliderView.setSliderAdapter(new SliderAdapter(MainActivity.this, slidersDetail));
                            // For Streams
                            recyclerViewStreams.setAdapter(new StreamAdapter(MainActivity.this, streams));
                            cancelAlertDialog();
                            // When parsing threw, this toast comes after the one
                            // saveDataInConstants already showed with the exception text.
                            makeToast("No Data Found", Toast.LENGTH_LONG);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                cancelAlertDialog();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ", Toast.LENGTH_LONG);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Reads favorites from storage and switches between the list and the no-favorites text; a null
     * array and an empty one both show the text. It runs from onCreate and from every video
     * adapter's callback, including the adapter built here. So removing a favorite from this row
     * rebuilds it, and removing the last one switches to the text.
     */
    private void setAdapterToFavRecyclerView() {
        favVideos = Favorites.getFavorites(context);
        if (favVideos != null) {
            if (favVideos.length > 0) {
                // RecyclerView Visible
                hideView(noFav);
                showView(recyclerViewFav);
                recyclerViewFav.setAdapter(new VideoAdapter(this, favVideos, R.layout.item_layout_video_one_vp, 0, new VideoAdapter.FavItemClickCallBack() {
                            @Override
                            public void onFavItemClickCallback() {
                                setAdapterToFavRecyclerView();
                            }
                        },
                        true));
            } else {
                // Text Visible
                showView(noFav);
                hideView(recyclerViewFav);
            }
        } else {
            // Text Visible
            showView(noFav);
            hideView(recyclerViewFav);
        }
    }

    /**
     * Parses the dashboard JSON into the five array fields and shows or hides the slider and
     * streams containers by their sizes. It returns true only when trending, random and latest are
     * all non-empty. For example, two slides, no streams and one video in each list returns true
     * with the streams container hidden. A missing key or malformed text throws JSONException,
     * which is shown as a toast and gives false.
     */
    private Boolean saveDataInConstants(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            Gson gson = new GsonBuilder().create();

            // For slider Details
            JSONArray array = mainObject.getJSONArray("Sliders");
            slidersDetail = gson.fromJson(array.toString(), Slide[].class);
            if (slidersDetail.length > 0) {
                showCotainer(containerMainSlider);
            } else {
                Log.i(TAG, "View is null or already Invisible");
                hideCotainer(containerMainSlider);
            }

            // For Stream details
            array = mainObject.getJSONArray("AllStreams");
            streams = gson.fromJson(array.toString(), Stream[].class);
            if (streams.length > 0) {
                showCotainer(containerMainLiveStreams);
            } else {
                hideCotainer(containerMainLiveStreams);
            }

            // For Trending Videos
            array = mainObject.getJSONArray("TrendingVideos");
            trendingVideos = gson.fromJson(array.toString(), Video[].class);

            // For Random Videos
            array = mainObject.getJSONArray("RandomVideos");
            randomVideos = gson.fromJson(array.toString(), Video[].class);

            // For Latest Videos
            array = mainObject.getJSONArray("LatestVideos");
            latestVideos = gson.fromJson(array.toString(), Video[].class);
            // Sliders and streams may be empty without failing; only the three video lists decide
            // the result.
            if (randomVideos != null && randomVideos.length > 0 &&
                    trendingVideos != null && trendingVideos.length > 0 &&
                    latestVideos != null && latestVideos.length > 0) {
                return true;
            }
        } catch (JSONException error) {
            makeToast(error.toString(), Toast.LENGTH_LONG);
        }
        return false;
    }

    /**
     * Called from both Volley callbacks and from onDestroy, so it can run more than once for the
     * same dialog. The null check covers any call made before onCreate built it.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    private void makeToast(String message, int length) {
        // Any length other than LENGTH_LONG gives a short toast.
        if (length == Toast.LENGTH_LONG) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same switch as showView, but it logs when nothing changes. Used for the slider and streams
     * containers.
     */
    public void showCotainer(View view) {
        if (view != null && view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
        else
            Log.i(TAG, "View is null or already Visible");
    }

    public void hideCotainer(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
        else
            Log.i(TAG, "View is null or already Invisible");
    }

    /**
     * The ad unit id comes from the apl_inter string resource. Making this activity the listener
     * sends load results to onAdLoaded and onAdLoadFailed.
     */
    void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.apl_inter), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // Worked numbers: failure 1 waits 2 s, failure 3 waits 8 s, and failure 6 and every later
        // one wait 2^6 = 64 s, since the exponent is capped at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // The Handler is bound to the main Looper; onDestroy drops a retry still pending.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    /**
     * Reloads at once, with no delay, and leaves retryAttempt unchanged.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // Interstitial ad failed to display, load the next ad
        interstitialAd.loadAd();
    }

    /**
     * Opens Menuhds_new instead of calling super, so this activity is not finished and stays under
     * the new screen on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, Menuhds_new.class);
        startActivity(intent);
    }
}
