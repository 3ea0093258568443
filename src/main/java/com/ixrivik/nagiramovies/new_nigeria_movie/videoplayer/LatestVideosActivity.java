/*
 * Shows the newest videos in a list and acts as the "latest" tab of a bottom navigation bar.
 * onCreate wires a search box that opens SearchActivity, marks the second menu item as checked,
 * shows a blocking "Loading" dialog, starts the banner and sends one Volley GET. The response is
 * parsed from its "LatestVideos" array into latestVideos; a non-empty result is bound through a
 * VideoAdapter, otherwise a toast is shown, and each callback closes the dialog. Choosing another
 * tab runs an interstitial helper and hands it a callback that starts the target screen.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.adsmanager.AppLovinIntertial;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestVideosActivity extends AppCompatActivity {

    private ImageView btnSearch;
    private EditText edSearch;
    private BottomNavigationView navigationView;
    private RecyclerView latestVideosRecyclerView;
    /**
     * Holds the decoded videos after a successful parse; null until then.
     */
    private Video[] latestVideos;
    private Boolean dataSaved;
    private final String TAG = "LVActivity";
    private LinearLayout addViewLinearLayoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_videos_vp);

        navigationView = findViewById(R.id.bottom_navigation);
        latestVideosRecyclerView = findViewById(R.id.latestVideosRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);

        edSearch = findViewById(R.id.ed_search);
        btnSearch = findViewById(R.id.img_btn_search);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is used untrimmed, so a lone space counts as a query.
                String search_query = edSearch.getEditableText().toString();

                // Any text of length 1 or more is sent on under the "search" extra, e.g. "drama"
                // opens SearchActivity with "drama".
                if (search_query.length() > 0) {
                    Intent searchIntent = new Intent(LatestVideosActivity.this, SearchActivity.class);
                    searchIntent.putExtra("search", search_query);
                    startActivity(searchIntent);
                } else {
                    // An empty box is not searched; the field shows an error and takes focus
                    // instead.
                    edSearch.setError("Please Enter Something to Search");
                    edSearch.requestFocus();
                }


            }
        });


        latestVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        // Index 1 is the second menu item; checking it marks this tab as current on launch.
        navigationView.getMenu().getItem(1).setChecked(true);

        // Shown before the request is queued so both callbacks have a dialog to dismiss.
        alertDialog = makeAlertDialog();
        alertDialog.show();


        AudienceNetworkAds.initialize(this);

        AdsManager_new.showBanner(this);

        makeStringRequest();
    }
    private com.applovin.mediation.ads.MaxAdView adView;
    public void createAdView() {

        // Instantiate an AdView view
        adView = new com.applovin.mediation.ads.MaxAdView( getString(R.string.apl_adview), this );

        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );
        adView.setGravity( Gravity.BOTTOM );

        ViewGroup rootView = findViewById( R.id.banner_container );
        rootView.addView( adView );

        // Load the ad
        adView.loadAd();
    }



    private void makeStringRequest()
    {
        // A new queue per call; each callback stops it once the single request has answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.videoapp.example/getLatestVideos.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping here ends this queue's worker threads, as it has nothing more
                        // to send.
                        requestQueue.stop();
                        // The parsed array is kept in latestVideos, and the returned flag decides
                        // whether the list is bound.
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved)
                        {
                            // Binding happens only after a non-empty parse, so the adapter gets at
                            // least one video.
                            VideoAdapter videoAdapter = new VideoAdapter(LatestVideosActivity.this, latestVideos, R.layout.item_layout_video_big_vp,1, null);
                            latestVideosRecyclerView.setAdapter(videoAdapter);
                            cancelAlertDialog();
                        }
                        else {
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors arrive here; the dialog is closed so the screen is
                // usable again.
                requestQueue.stop();
                cancelAlertDialog();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
            }
        });

        requestQueue.add(stringRequest);

    }

    /**
     * Returns true only when the body is a JSON object whose "LatestVideos" array decodes to at
     * least one Video. {"LatestVideos":[{...}]} gives one video and true; {"LatestVideos":[]}
     * gives length 0 and false.
     */
    private Boolean saveDataInConstants(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Throws JSONException when the key is missing or not an array, which is handled
            // below.
            JSONArray jsonArray = jsonObject.getJSONArray("LatestVideos");
            Gson gson = new GsonBuilder().create();
            latestVideos = gson.fromJson(jsonArray.toString(), Video[].class);

            if (latestVideos != null && latestVideos.length > 0)
            {
                return true;
            }

        } catch (JSONException e) {
            // Invalid JSON or a missing key shows the exception text, then the method falls
            // through to false.
            makeToast(e.toString());
        }
        return false;
    }

    private AlertDialog alertDialog;

    /**
     * Cancelable is off, so the dialog stays until cancelAlertDialog runs.
     */
    private AlertDialog makeAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();

    }

    /**
     * Null-checked so onDestroy can call it at any point.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Maps bottom-bar taps to screens; returning true keeps the tapped item shown as selected, and
     * false leaves the selection unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_home:

                    // The activity is started only inside the callback given to the interstitial
                    // helper, so the move depends on that helper calling it.
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(LatestVideosActivity.this, () -> {
                        Intent mainIntent = new Intent(LatestVideosActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                    });

                    return true;


                case R.id.navigation_categories:

                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(LatestVideosActivity.this, () -> {
                        Intent categoriesIntent = new Intent(LatestVideosActivity.this, CategoriesActivity.class);
                        startActivity(categoriesIntent);
                    });

                    return true;
                // This is the current screen, so the tab is accepted without opening anything.
                case R.id.navigation_latest:
                    return true;
                case R.id.fvt:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(LatestVideosActivity.this, () -> {
                        Intent favouriteIntent = new Intent(LatestVideosActivity.this, FavouriteActivity.class);
                        startActivity(favouriteIntent);
                    });
                    return true;
                case R.id.navigation_trending:

                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(LatestVideosActivity.this, () -> {
                        Intent trendingIntent = new Intent(LatestVideosActivity.this, TrendingVideosActivity.class);
                        startActivity(trendingIntent);
                    });
                    return true;

            }
            // Ids not listed above are rejected, so the bar does not select them.
            return false;
        }
    };

    private void makeToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        // Restores the second item's check mark on return, since other tabs may have changed it;
        // the null check covers a view not yet bound.
        if (navigationView != null) {
            navigationView.getMenu().getItem(1).setChecked(true);
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before teardown so its window is not left attached to a
        // destroyed activity.
        cancelAlertDialog();
        super.onDestroy();

    }

}
