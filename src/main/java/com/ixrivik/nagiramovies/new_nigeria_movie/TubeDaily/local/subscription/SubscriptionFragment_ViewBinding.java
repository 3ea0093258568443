/*
 * Binds SubscriptionFragment's toolbar and empty-message TextView by id from a source view, and
 * clears both fields on unbind.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {

    private SubscriptionFragment target;

    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        this.target = target;

        // Both lookups are required and typed, so a missing id or a view of the wrong class fails
        // here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        // A repeated unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.emptyMessage = null;
    }
}
