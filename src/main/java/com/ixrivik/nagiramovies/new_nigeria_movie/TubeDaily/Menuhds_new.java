/*
 * Builds the options screen: its start button opens the video player's MainActivity, and its list
 * shows three localized rows, restart, rate and share, through BottomSheetNavigationAdapter, which
 * decides what a tap on each row does. The screen has no state of its own beyond the views set up
 * in onCreate.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.MainActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter.BottomSheetNavigationAdapter;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.NavBottomSheet;

/**
 * Options screen shown after the splash: a start button and the restart / rate / share rows.
 */
public class Menuhds_new extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menuhds_new);

        // Starts MainActivity without finishing this screen, so back returns here.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Menuhds_new.this, MainActivity.class));
            }
        });

        RecyclerView menuRecyclerView = findViewById(R.id.menuRecyclerView);
        // A default LinearLayoutManager stacks the rows vertically, one per line.
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter acts by position: 0 restart, 1 rate, 2 share.
        NavBottomSheet[] items = {new NavBottomSheet(getString(R.string.restart)),
                new NavBottomSheet(getString(R.string.rate)), new NavBottomSheet(getString(R.string.share))};
        // The titles are resolved from string resources here, so the rows follow the device
        // language.
        menuRecyclerView.setAdapter(new BottomSheetNavigationAdapter(this, items));
    }
}
