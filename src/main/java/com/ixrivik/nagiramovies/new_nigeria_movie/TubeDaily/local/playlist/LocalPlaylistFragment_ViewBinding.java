/*
 * Connects LocalPlaylistFragment's view fields to views looked up by id inside a source view, and
 * nulls them again on unbind. The constructor must run before the fragment reads those fields, and
 * unbind may be called only once per binding.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.playlist;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class LocalPlaylistFragment_ViewBinding implements Unbinder {

    private LocalPlaylistFragment target;

    public LocalPlaylistFragment_ViewBinding(LocalPlaylistFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks the id, an exception is thrown whose
        // message uses the quoted field text. So all four ids must exist in the layout.
        target.playlistControl = Utils.findRequiredView(source, R.id.playlist_control, "field 'playlistControl'");
        target.headerPlayAllButton = Utils.findRequiredView(source, R.id.playlist_ctrl_play_all_button, "field 'headerPlayAllButton'");
        target.headerPopupButton = Utils.findRequiredView(source, R.id.playlist_ctrl_play_popup_button, "field 'headerPopupButton'");
        // This lookup also checks the found view as a Toolbar before assigning it to mToolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'mToolbar'", androidx.appcompat.widget.Toolbar.class);
    }

    @Override
    public void unbind() {
        LocalPlaylistFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot: a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to these views.
        target.playlistControl = null;
        target.headerPlayAllButton = null;
        target.headerPopupButton = null;
        target.mToolbar = null;
    }
}
