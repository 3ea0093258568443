/*
 * Shows the videos of one category, picked by the "cat_id" and "cat_name" extras of the launching
 * intent. onCreate builds the request URL from the id, shows the category name and a blocking
 * "Loading" dialog, starts the banner, then fires one Volley GET. The response handler parses the
 * "CategoryVideos" array into categoriesVideos with Gson, then either binds a VideoAdapter to the
 * list or shows "No Data Found". Every outcome dismisses the dialog, and the refresh button reruns
 * the whole sequence by recreating the activity.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.VideoAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailActivity extends AppCompatActivity {

    ImageView btnRefresh;
    private RecyclerView categoryVideosRecyclerView;
    private String categoryDetailUrl;
    /**
     * Filled by saveDataInConstants from the response and handed to the adapter; stays null until
     * a response has been parsed.
     */
    private Video[] categoriesVideos;
    /**
     * Result of the last parse: true only when at least one video was decoded.
     */
    private Boolean dataSaved;
    private LinearLayout addViewLinearLayoutMain;
    TextView tvCatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail_vp);


        tvCatName = findViewById(R.id.tv_cat_name);
        btnRefresh = findViewById(R.id.btn_refresh);
        categoryVideosRecyclerView = findViewById(R.id.latestVideosRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);



        categoryVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // recreate() destroys and rebuilds the activity, so onCreate runs again and re-shows the
        // dialog and re-sends the request.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // The id is appended as-is, so "cat_id" = "7" gives "...getCategoryDetail.php?cat_id=7".
        categoryDetailUrl = "https://api.videoapp.example/getCategoryDetail.php?cat_id=" + bundle.getString("cat_id");

        tvCatName.setText(bundle.getString("cat_name"));


        // The dialog is created and shown before the request is queued, so either response
        // callback finds a non-null dialog to dismiss.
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



    private void makeStringRequest() {

        // A fresh queue is made for each call and stopped once its single request has answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, categoryDetailUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping the queue here ends its dispatcher threads, since this queue
                        // has no further work.
                        requestQueue.stop();
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            // The list is bound only after a successful parse, so the adapter
                            // never receives a null or empty array from this path.
                            VideoAdapter videoAdapter = new VideoAdapter(CategoryDetailActivity.this, categoriesVideos, R.layout.item_layout_video_big_vp, 1,null);
                            categoryVideosRecyclerView.setAdapter(videoAdapter);
                            cancelAlertDialog();
                        } else {
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure lands here; the dialog is closed so the user can reach
                // the refresh button.
                requestQueue.stop();
                cancelAlertDialog();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
            }
        });

        requestQueue.add(stringRequest);

    }

    /**
     * Returns true only if the body is a JSON object whose "CategoryVideos" array decodes to one
     * or more Video items. For {"CategoryVideos":[{...},{...}]} the field holds 2 videos and true
     * is returned; for {"CategoryVideos":[]} the length is 0 and false leads to "No Data Found".
     */
    private Boolean saveDataInConstants(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("CategoryVideos");
            Gson gson = new GsonBuilder().create();
            // The org.json array is turned back into text so Gson can map each element onto a
            // Video.
            categoriesVideos = gson.fromJson(jsonArray.toString(), Video[].class);

            if (categoriesVideos != null && categoriesVideos.length > 0) {
                return true;
            }

        } catch (JSONException e) {
            // A body that is not a JSON object, or lacks the "CategoryVideos" key, ends here; the
            // exception text is shown, then false is returned.
            makeToast(e.toString());
        }
        return false;
    }


    AlertDialog alertDialog;

    /**
     * Not cancelable, so back presses and outside taps cannot close it; only cancelAlertDialog
     * removes it.
     */
    private AlertDialog makeAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();

    }

    /**
     * The null check lets this run from onDestroy even if the dialog was never created.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void makeToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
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
        // The dialog is dismissed before the window goes away, e.g. when recreate() runs while it
        // is still showing.
        cancelAlertDialog();
        super.onDestroy();

    }

}
