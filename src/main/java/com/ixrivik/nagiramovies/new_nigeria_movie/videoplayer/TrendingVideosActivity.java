/*
 * Shows a list of trending videos. On creation it puts up a non-cancelable "Loading" dialog,
 * starts a banner and fetches a JSON list with Volley; the parsed Video array feeds a VideoAdapter
 * in a vertical RecyclerView, and the dialog is dismissed on response, error or destroy. A search
 * box opens SearchActivity with the typed text. Every bottom navigation item except this screen's
 * own asks AppLovinIntertial to show an interstitial and starts the target activity from the
 * callback it passes.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.adsmanager.AppLovinIntertial;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingVideosActivity extends AppCompatActivity {
    private final String TAG = "TVActivity";
    /**
     * Filled by saveDataInConstants from the "TrendingVideos" array and handed unchanged to the
     * adapter.
     */
    private Video trendingVideos[];
    private RecyclerView trendingVideosRecyclerView;
    private BottomNavigationView navigationView;
    private LinearLayout addViewLinearLayoutMain;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    AlertDialog alertDialog;
    /**
     * Boxed Boolean; it is read only in onResponse, straight after being assigned there.
     */
    private Boolean dataSaved;
    private MaxAdView adView;
    private EditText edSearch;
    private ImageView btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_videos_vp);
        navigationView = findViewById(R.id.bottom_navigation);
        trendingVideosRecyclerView = findViewById(R.id.trendingVideosRecyclerView);
        addViewLinearLayoutMain=findViewById(R.id.adview_linear_layout_main);
        trendingVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        // Checks the item at menu position 2; onResume re-checks the same position whenever the
        // screen comes back.
        navigationView.getMenu().getItem(2).setChecked(true);
        edSearch = findViewById(R.id.ed_search);
        btnSearch = findViewById(R.id.img_btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String search = edSearch.getEditableText().toString();
                // Empty text sets an error on the field and keeps focus there instead of
                // searching; the length is not trimmed, so a lone space (length 1) still opens
                // SearchActivity.
                if (search.length() > 0) {
                    Intent intent = new Intent(TrendingVideosActivity.this, SearchActivity.class);
                    // The query travels under the extra key "search".
                    intent.putExtra("search", search);
                    startActivity(intent);
                } else {
                    edSearch.setError("Please Enter Something to Search");
                    edSearch.requestFocus();
                }
            }
        });
        // The dialog is shown before the request so it covers the empty list until the response or
        // error handler dismisses it; it is not cancelable, so the user cannot close it.
        alertDialog = makeAlertDialog();
        alertDialog.show();
        // The Audience Network SDK is initialized here, before the banner call and the data
        // request.
        AudienceNetworkAds.initialize(this);
        AdsManager_new.showBanner(this);
        makeStringRequest();
    }

    private void makeStringRequest() {
        String Url = "https://api.movies.example/getTrendingVideos.php";
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        //                success code goes here
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            // The adapter is built only after a non-empty array was parsed; the
                            // dialog is dismissed afterwards.
                            VideoAdapter videoAdapter = new VideoAdapter(TrendingVideosActivity.this, trendingVideos, R.layout.item_layout_video_big_vp, 1, null);
                            trendingVideosRecyclerView.setAdapter(videoAdapter);
                            cancelAlertDialog();
                        } else {
                            // This covers an empty array and a parse error alike; after a
                            // JSONException its text toast comes first, then "No Data Found". The
                            // list stays empty and nothing retries.
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        //                this code execute if you are getting error
                        cancelAlertDialog();
                        makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
                    }
                });
        queue.add(stringRequest);
    }

    /**
     * Returns true only when "TrendingVideos" parses to at least one Video; a missing key or
     * malformed JSON is caught and yields false.
     */
    private Boolean saveDataInConstants(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray trendingVideosResponse = jObj.getJSONArray("TrendingVideos");
            trendingVideos = new GsonBuilder().create().fromJson(trendingVideosResponse.toString(), Video[].class);
            // An empty array such as [] parses to a zero-length array, so this returns false
            // without any toast of its own.
            if (trendingVideos != null && trendingVideos.length > 0)
                return true;
        } catch (JSONException e) {
            makeToast(e.toString());
        }
        return false;
    }

    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TrendingVideosActivity.this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Can run twice, after the response and again in onDestroy; dismissing a dialog that is no
     * longer showing does nothing.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    private void makeToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returning true lets the tapped item show as selected; an id not listed here returns false
     * and the selection is refused.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.fvt:


                    // FavouriteActivity starts only when AppLovinIntertial runs this callback;
                    // this activity is not finished, so Back returns to it.
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(TrendingVideosActivity.this,()->{
                        Intent intent = new Intent(TrendingVideosActivity.this, FavouriteActivity.class);
                        startActivity(intent);
                    });


                    return true;
                case R.id.navigation_latest:



                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(TrendingVideosActivity.this,()-> {

                        Intent intent = new Intent(TrendingVideosActivity.this, LatestVideosActivity.class);
                        startActivity(intent);
                    });
                    return true;

                case R.id.navigation_categories:


                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(TrendingVideosActivity.this,()-> {
                        Intent intent = new Intent(TrendingVideosActivity.this, CategoriesActivity.class);
                        startActivity(intent);
                    });
                    return true;
                // Already on this screen, so the tap is accepted with no ad and no new activity.
                case R.id.navigation_trending:
                    return true;
                case R.id.navigation_home:


                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(TrendingVideosActivity.this,()-> {

                        Intent intent = new Intent(TrendingVideosActivity.this, MainActivity.class);
                        startActivity(intent);
                    });
                    return true;
            }
            return false;
        }
    };


    @Override
    public void onResume() {
        // Another tab was checked when the user navigated away, so position 2 is checked again on
        // return.
        if (navigationView != null) {
            navigationView.getMenu().getItem(2).setChecked(true);

        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog is not left on a destroyed window when the request is still
        // pending.
        cancelAlertDialog();
        super.onDestroy();
    }
}
