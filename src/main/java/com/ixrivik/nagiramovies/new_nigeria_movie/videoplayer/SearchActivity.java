/*
 * Shows search results for a term passed in the launching intent's "search" extra. onCreate builds
 * the query URL, shows a loading dialog, starts the ad SDKs and sends one Volley GET. The banner
 * is created only inside the AppLovin initialization callback. The JSON's "Categories" array is
 * parsed with Gson into searchVideos and shown in a vertical list with the big video layout, and
 * the dialog is dismissed however the request ends.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    private RecyclerView searchVideosRecyclerView;
    /**
     * Results of the last parse, set by saveDataInConstants and passed to the adapter.
     */
    private Video[] searchVideos;

    AlertDialog alertDialog;
    private Boolean dataSaved;

    private String searchUrl;
    private LinearLayout addViewLinearLayoutMain;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    /**
     * Assigned only in createAdView, which runs after the AppLovin SDK reports it is initialized.
     */
    private MaxAdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vp);
        searchVideosRecyclerView = findViewById(R.id.latestVideosRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);

        // The default LinearLayoutManager is vertical, one result per row.
        searchVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The search term is encoded so that spaces and reserved characters stay inside the query value
        searchUrl = "https://backend.example/getBySearch.php?search=" + Uri.encode(getIntent().getExtras().getString("search"));
        Log.d("HaHa", searchUrl);
        alertDialog = makeAlertDialog();
        alertDialog.show();

        AudienceNetworkAds.initialize(SearchActivity.this);
        
        // The banner is built in this callback, so the search request below may finish before or
        // after the banner appears.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createAdView();
            }
        });

        makeStringRequest();
    }

    /**
     * Builds a MAX banner from the apl_adview unit that is full width and banner_height tall,
     * pinned to the bottom. It adds the banner to banner_container and then starts loading it.
     */
    public void createAdView() {
        adView = new MaxAdView(getString(R.string.apl_adview), SearchActivity.this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setGravity(Gravity.BOTTOM);
        ViewGroup rootView = findViewById(R.id.banner_container);
        rootView.addView(adView);
        adView.loadAd();
    }

    /**
     * Sends one request on a new queue and stops the queue in whichever callback runs. Results
     * fill the list. An empty or unreadable result, or a network error, dismisses the dialog and
     * shows a toast instead.
     */
    private void makeStringRequest() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, searchUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            searchVideosRecyclerView.setAdapter(new VideoAdapter(
                                    SearchActivity.this,
                                    searchVideos,
                                    R.layout.item_layout_video_big_vp,
                                    1,
                                    null
                            ));
                            // Dismissed only after the adapter is set, so the loading dialog
                            // covers the list until it has data.
                            cancelAlertDialog();
                        } else {
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                cancelAlertDialog();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true only when "Categories" holds at least one video; an empty array gives false. A
     * missing key or bad JSON shows the exception text as a toast before returning false, and the
     * caller then adds a "No Data Found" toast.
     */
    private Boolean saveDataInConstants(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            Gson gson = new GsonBuilder().create();

            // For Main Section Details
            JSONArray array = mainObject.getJSONArray("Categories");
            searchVideos = gson.fromJson(array.toString(), Video[].class);

            if (searchVideos != null && searchVideos.length > 0) {
                return true;
            }
        } catch (JSONException error) {
            makeToast(error.toString());
        }
        return false;
    }

    /**
     * Not cancelable, so the user cannot dismiss it before the request ends; only
     * cancelAlertDialog closes it.
     */
    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Runs from both request callbacks and again from onDestroy, so the same dialog may be
     * dismissed twice.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Every message on this screen uses the long duration.
     */
    private void makeToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        cancelAlertDialog();
        // The banner exists only once the ad SDK has started.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
