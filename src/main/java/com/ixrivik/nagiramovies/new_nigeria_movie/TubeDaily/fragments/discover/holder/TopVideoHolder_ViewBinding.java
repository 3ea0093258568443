/*
 * Binds a TopVideoHolder to the thumbnail, title, uploader and duration views found under a source
 * view, and nulls those fields again on unbind. The constructor does all lookups, and unbind may
 * run once per binding.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class TopVideoHolder_ViewBinding implements Unbinder {
  private TopVideoHolder target;

  /**
   * Every lookup is required, so a layout lacking any of the four ids fails here with an exception
   * naming the field rather than later when the view is used.
   */
  public TopVideoHolder_ViewBinding(TopVideoHolder target, View source) {
    this.target = target;

    target.itemThumbnailView = Utils.findRequiredViewAsType(source, R.id.itemThumbnailView, "field 'itemThumbnailView'", ImageView.class);
    target.itemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.itemVideoTitleView, "field 'itemVideoTitleView'", TextView.class);
    target.itemUploaderView = Utils.findRequiredViewAsType(source, R.id.itemUploaderView, "field 'itemUploaderView'", TextView.class);
    target.itemDurationView = Utils.findRequiredViewAsType(source, R.id.itemDurationView, "field 'itemDurationView'", TextView.class);
  }

  @Override
  public void unbind() {
    TopVideoHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbnailView = null;
    target.itemVideoTitleView = null;
    target.itemUploaderView = null;
    target.itemDurationView = null;
  }
}
