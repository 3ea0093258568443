/*
 * Binds a VideoHolder to six views of its item layout (thumbnail, duration, title, uploader
 * avatar, details text and an action button) and nulls those fields when unbound; unbind is
 * allowed once per binding.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    // Holder field names differ from the layout ids, so thumbnails comes from itemThumbnailView
    // and btnMoreOptions from btn_action; renaming either side must keep each pair in step.
    target.thumbnails = Utils.findRequiredViewAsType(source, R.id.itemThumbnailView, "field 'thumbnails'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.itemDurationView, "field 'duration'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.itemVideoTitleView, "field 'title'", TextView.class);
    // The avatar must be a CircleImageView; a plain ImageView under this id fails the type check.
    target.itemUploaderThumbnailView = Utils.findRequiredViewAsType(source, R.id.itemUploaderThumbnailView, "field 'itemUploaderThumbnailView'", CircleImageView.class);
    target.additionalInfo = Utils.findRequiredViewAsType(source, R.id.itemAdditionalDetails, "field 'additionalInfo'", TextView.class);
    target.btnMoreOptions = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnMoreOptions'", ImageButton.class);
  }

  @Override
  public void unbind() {
    VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.thumbnails = null;
    target.duration = null;
    target.title = null;
    target.itemUploaderThumbnailView = null;
    target.additionalInfo = null;
    target.btnMoreOptions = null;
  }
}
