/*
 * Binds a SearchFragment's filter field to the RadioGroup with id filter under the source view and
 * nulls it on unbind, which may be called only once.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list.search;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a RadioGroup, throws here.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
