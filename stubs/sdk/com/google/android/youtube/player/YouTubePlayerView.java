// Stand-in for the YouTube player API's view: no real playback, it shows the loaded video id
// as text. An empty API key fails to initialise.
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the video id as text and plays nothing; initialize and loadVideo call listeners at once,
 * unlike the real API's later callbacks, and the playback listener and style are ignored.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView text;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(apiKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
        } else {
            listener.onInitializationSuccess(this, new Player(), false);
        }
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void loadVideo(String videoId) {
            text.setText("Playing: " + videoId);
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }
    }
}
