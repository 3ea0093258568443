/*
 * Shows the user's saved favourite videos in a vertical list, or a no-favourites message when
 * there are none, under a bottom navigation bar and a search box. onCreate binds the views, asks
 * AdsManager_new for a banner, wires search and navigation, and shows a loading dialog that cannot
 * be cancelled before it picks a path. When Constant.FROM_NOTIFICATION is set, it hands off to the
 * player screen and finishes. Otherwise setAdapterToFavRecyclerView fills the list and the dialog
 * is closed. The list adapter calls back into setAdapterToFavRecyclerView, so the list is rebuilt
 * from storage after a favourite item click.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.AdsManager_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoriesActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.LatestVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.SearchActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.TrendingVideosActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Favorites;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FavouriteActivity extends AppCompatActivity {


    private MaxAdView adView;

    String TAG = "FVActivity";
    //UI Objects
    private BottomNavigationView navigationView;
    private RecyclerView favtVideosRecyclerView;
    private EditText edSearch;
    private ImageView btnSearch;
    private TextView noFav;
    //DATA
    private Video[] favVideos;
    private Video[] latestVideos;
    private LinearLayout addViewLinearLayoutMain;
    /**
     * Each tap on a bottom-navigation item starts the matching screen and returns true, so the
     * item shows as selected. This activity is not finished, so it stays on the back stack. The
     * fvt item only returns true and starts nothing. Any id not listed returns false, which
     * rejects the selection.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            Intent intent;
            switch (menuItem.getItemId()) {
                case R.id.navigation_home:
                    intent = new Intent(FavouriteActivity.this, MainActivity.class);
                    startActivity(intent);

                    return true;
                case R.id.navigation_latest:
                    intent = new Intent(FavouriteActivity.this, LatestVideosActivity.class);
                    startActivity(intent);

                    return true;
                case R.id.navigation_categories:
                    intent = new Intent(FavouriteActivity.this, CategoriesActivity.class);
                    startActivity(intent);

                    return true;
                case R.id.navigation_trending:
                    intent = new Intent(FavouriteActivity.this, TrendingVideosActivity.class);
                    startActivity(intent);

                    return true;
                case R.id.fvt:
                    return true;

            }
            return false;
        }
    };

    /*
        Dialog
     */
    private AlertDialog alertDialog;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private Boolean dataSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_vp);

        //bind
        navigationView = findViewById(R.id.bottom_navigation);
        favtVideosRecyclerView = findViewById(R.id.favtVideosRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);
        noFav = findViewById(R.id.no_fav);

        edSearch = findViewById(R.id.ed_search);
        btnSearch = findViewById(R.id.img_btn_search);

        AdsManager_new.showBanner(this);

        // An empty box shows an error on the field and refocuses it instead of opening search. Any
        // non-empty text, even spaces only, since nothing is trimmed, goes to SearchActivity under
        // the "search" extra.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToSearch = edSearch.getEditableText().toString();
                if (textToSearch.length() > 0) {
                    Intent intent = new Intent(FavouriteActivity.this, SearchActivity.class);
                    intent.putExtra("search", textToSearch);
                    startActivity(intent);
                } else {
                    edSearch.setError("Please Enter Something to Search");
                    edSearch.requestFocus();
                }
            }
        });

        //set layout manager to recycler view
        favtVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //set up bottom navigation
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        // Marks the menu item at index 4, the fifth one, as checked. The menu needs at least five
        // items for this call.
        navigationView.getMenu().getItem(4).setChecked(true);
        // The dialog is kept in a field before it is shown, so cancelAlertDialog, onDestroy and
        // the adapter callback can all reach it later.
        alertDialog = makeAlertDialog();
        alertDialog.show();
        //----Checked for Play Video from Notification
        if (Constant.FROM_NOTIFICATION) {
            playVideo();
        } else {
            setAdapterToFavRecyclerView();
            cancelAlertDialog();
        }
    }

    /**
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so only an
     * explicit dismiss removes it.
     */
    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Stream types 0 and 1 both open YoutubePlayerActivity with a bare intent that carries no
     * extras, and then finish this screen so back does not return to it. Any other value only
     * logs, and this activity stays open.
     */
    private void playVideo() {
        if (Constant.STREAM_TYPE == 1) {
            Intent intent = new Intent(this, YoutubePlayerActivity.class);
            startActivity(intent);
            finish();
        } else if (Constant.STREAM_TYPE == 0) {
            Intent intent = new Intent(this, YoutubePlayerActivity.class);
            startActivity(intent);
            finish();
        } else {
            Log.i(TAG, "Invalid Video Type");
        }
    }

    /**
     * Reads the favourites from Favorites again on every call, which lets the adapter callback
     * rebuild the list after a change. A null array and an empty array both show noFav and hide
     * the list. In the non-empty branch the dialog is not dismissed; the caller does that.
     */
    private void setAdapterToFavRecyclerView() {
        favVideos = Favorites.getFavorites(this);
        if (favVideos != null) {
            if (favVideos.length > 0) {
                //show recyclerview
                hideView(noFav);
                showView(favtVideosRecyclerView);
                // Each rebuild replaces the adapter with a new VideoAdapter that uses the big item
                // layout, with 0 and true passed as shown.
                favtVideosRecyclerView.setAdapter(new VideoAdapter(this, favVideos, R.layout.item_layout_video_big_vp, 0, new VideoAdapter.FavItemClickCallBack() {
                    @Override
                    public void onFavItemClickCallback() {
                        setAdapterToFavRecyclerView();
                        cancelAlertDialog();
                    }
                }, true));
            } else {
                showView(noFav);
                hideView(favtVideosRecyclerView);
                cancelAlertDialog();
            }
        } else {
            showView(noFav);
            hideView(favtVideosRecyclerView);
            cancelAlertDialog();
        }
    }

    /**
     * A notification launch finishes in onCreate, so the loading dialog is dismissed here.
     */
    @Override
    public void onDestroy() {
        cancelAlertDialog();
        super.onDestroy();
    }

    /**
     * The null check covers calls made before onCreate assigns the dialog.
     */
    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Only switches GONE to VISIBLE, so an INVISIBLE view stays invisible. Null views are ignored.
     */
    private void showView(View view) {
        if (view != null) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space. Views
     * that are already INVISIBLE are left as they are.
     */
    private void hideView(View view) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
