/*
 * Fetches the category list with one Volley GET, turns the response's "Categories" JSON array into
 * Category objects with Gson and shows them in a RecyclerView through CategoriesAdapter. A loading
 * dialog that cannot be cancelled covers the screen from onCreate until the response or error
 * handler, or onDestroy, dismisses it. Empty data or a network failure ends in a toast instead of
 * a list. The other bottom-navigation tabs go through the shared interstitial before their
 * activity starts.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.CategoriesAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.FavouriteActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Category;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the categories with bottom navigation. Menu position 3 is kept checked on this screen.
 */
public class CategoriesActivity extends AppCompatActivity {
    /**
     * Filled by saveDataInConstants and handed to the adapter; null until a response parses.
     */
    private Category categories[];
    private RecyclerView categoriesRecyclerView;
    private BottomNavigationView navigationView;
    /**
     * Created in onCreate before the request starts; every dismissal goes through
     * cancelAlertDialog.
     */
    AlertDialog alertDialog;
    /**
     * Boxed, but it only ever receives TRUE or FALSE from saveDataInConstants, so unboxing it in
     * the response handler cannot meet null.
     */
    private Boolean dataSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_vp);
        navigationView = findViewById(R.id.bottom_navigation);
        categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        // Set here and again in onResume.
        navigationView.getMenu().getItem(3).setChecked(true);
        // Every path of the request dismisses this dialog.
        alertDialog = makeAlertDialog();
        alertDialog.show();
        AudienceNetworkAds.initialize(this);
        // Needs banner_container from activity_categories_vp, which setContentView has loaded
        // above.
        AdsManager_new.showBanner(this);
        // The request starts after the dialog is showing, so its handlers always find a dialog to
        // dismiss.
        makeStringRequest();
    }

    private void makeStringRequest() {
        String Url = "https://api.videoapp.example/getCategories.php";
        // A new queue is made for each call; both handlers stop it once its single request is
        // answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // Volley delivers responses on the main thread, so the adapter can be set
                        // here directly.
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            CategoriesAdapter categoriesAdapter = new CategoriesAdapter(CategoriesActivity.this, categories, R.layout.item_layout_category_vp);
                            categoriesRecyclerView.setAdapter(categoriesAdapter);
                            cancelAlertDialog();
                        } else {
                            // Reached on an empty array or a JSONException; in the latter case two
                            // toasts appear, first the exception text, then this one.
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure ends here, including timeouts and non-2xx status
                        // codes; the dialog is dismissed before the toast.
                        queue.stop();
                        cancelAlertDialog();
                        makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
                    }
                });
        queue.add(stringRequest);
    }

    /**
     * True only for a non-empty "Categories" array. A JSONException is toasted and gives false.
     */
    private Boolean saveDataInConstants(String response) {
        try {
            // A body that is not a JSON object, or has no "Categories" array, throws here; for
            // example {"Categories":{}} fails at getJSONArray.
            JSONObject jObj = new JSONObject(response);
            JSONArray categoriesResponse = jObj.getJSONArray("Categories");
            // The array is turned back into a string so Gson can map each object onto Category by
            // field name.
            categories = new GsonBuilder().create().fromJson(categoriesResponse.toString(), Category[].class);
            // An empty JSON array gives a zero-length array, not null, so the length test is what
            // returns false.
            if (categories != null && categories.length > 0)
                return true;
        } catch (JSONException e) {
            makeToast(e.toString());
        }
        return false;
    }

    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CategoriesActivity.this);
        builder.setMessage("Loading......");
        // Back presses and taps outside do not close it; only a dismiss call does.
        builder.setCancelable(false);
        return builder.create();
    }

    public void cancelAlertDialog() {
        // The null check covers a call made before onCreate has built the dialog.
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    private void makeToast(String message) {
        // The application context lets the toast outlive this activity without holding it.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returning true marks the tapped item as selected; an id not handled returns false and leaves
     * the selection unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Other tabs open behind the AppLovin interstitial helper.
            switch (item.getItemId()) {
                case R.id.fvt:
                    // Each tab starts a new activity without finishing this one, so this screen
                    // stays beneath it.
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, () -> {
                        Intent intent = new Intent(CategoriesActivity.this, FavouriteActivity.class);
                        startActivity(intent);
                    });
                    return true;
                case R.id.navigation_latest:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, () -> {
                        Intent intent = new Intent(CategoriesActivity.this, LatestVideosActivity.class);
                        startActivity(intent);
                    });
                    return true;
                case R.id.navigation_categories:
                    // Already on this screen.
                    return true;
                case R.id.navigation_trending:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, () -> {
                        Intent intent = new Intent(CategoriesActivity.this, TrendingVideosActivity.class);
                        startActivity(intent);
                    });
                    return true;
                case R.id.navigation_home:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, () -> {
                        Intent intent = new Intent(CategoriesActivity.this, MainActivity.class);
                        startActivity(intent);
                    });
                    return true;
            }
            return false;
        }
    };

    /**
     * Dismisses the loading dialog when the screen goes while it is still loading.
     */
    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog's window from staying attached to a destroyed activity.
        cancelAlertDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-checking on every resume puts the mark back when the user returns from another tab's
        // activity.
        if (navigationView != null) {
            navigationView.getMenu().getItem(3).setChecked(true);
        }
        super.onResume();
    }
}
