/*
 * Shows the trending layout and offers two actions. One swaps a SearchFragment into this
 * fragment's container and records the change on the back stack; the other opens the Menuhds_new
 * options screen. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.search.SearchFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class TrendingFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView, so the bound views do not outlive the
     * fragment's view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // Search replaces this fragment; back returns here.
    void onSearch() {
        // getId() is the id of the container holding this fragment, so the search screen takes its
        // place there.
        getParentFragmentManager().beginTransaction()
                .replace(getId(), new SearchFragment())
                .addToBackStack(null)
                .commit();
    }

    void onSettings() {
        // Starts the options screen as a separate activity on top of the current one.
        startActivity(new Intent(getActivity(), Menuhds_new.class));
    }
}
