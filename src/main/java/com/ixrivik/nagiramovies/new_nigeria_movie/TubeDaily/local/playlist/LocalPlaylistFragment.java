/*
 * Shows the playlist layout and binds its play-control area, play-all and popup header buttons and
 * toolbar with ButterKnife, releasing the bindings when the view is destroyed.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class LocalPlaylistFragment extends Fragment {

    /**
     * Non-private so ButterKnife can assign them; null before onCreateView and after unbinding.
     */
    View playlistControl;
    View headerPlayAllButton;
    View headerPopupButton;
    Toolbar mToolbar;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
