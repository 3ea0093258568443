/*
 * Wires the search and settings action views under a TrendingFragment's source view to its
 * onSearch and onSettings methods through debounced click listeners, and removes those listeners
 * on unbind.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment gets no field for this view.
   */
  private View viewActionSearch;

  private View viewActionSettings;

  public TrendingFragment_ViewBinding(final TrendingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_search, "method 'onSearch'");
    viewActionSearch = view;
    // The debouncing listener drops a click arriving while a previous one is still being handled,
    // so a quick double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_settings, "method 'onSettings'");
    viewActionSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured the fragment, so detaching them removes the views'
    // remaining path to it.
    viewActionSearch.setOnClickListener(null);
    viewActionSearch = null;
    viewActionSettings.setOnClickListener(null);
    viewActionSettings = null;
  }
}
