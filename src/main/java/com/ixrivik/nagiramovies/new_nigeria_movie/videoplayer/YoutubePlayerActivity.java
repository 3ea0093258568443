/*
 * Plays one YouTube video whose id is the "v" query parameter of Constant.STREAM_URL, using the
 * API key from Constant.SETTINGS, so both statics must be set before this screen starts. When the
 * player initializes, the two listeners are attached and the video is loaded. When the video ends
 * or Back is pressed with Constant.FROM_NOTIFICATION set, the flag is cleared, MainActivity opens
 * and this screen finishes; otherwise the normal back behaviour runs.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity {

    YouTubePlayerView playerView;
    MyPlayerStateChangeListener playerStateChangeListener;
    MyPlaybackEventListener playbackEventListener;
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player_vp);

        playerView = findViewById(R.id.youtubePlayerView);
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();

        videoId = Uri.parse(Constant.STREAM_URL).getQueryParameter("v");

        playerView.initialize(Constant.SETTINGS.getYtApiKey(), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.setPlaybackEventListener(playbackEventListener);

                // A restored player keeps its own state, so the video is loaded and styled only on
                // a fresh start.
                if (!wasRestored) {
                    youTubePlayer.loadVideo(videoId);
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // A failure only shows a toast; the screen stays open with an empty player.
                Toast.makeText(YoutubePlayerActivity.this, "Player Initialization Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before leaving, so a later player session started another way takes
        // the normal back path.
        if (Constant.FROM_NOTIFICATION) {
            Constant.FROM_NOTIFICATION = false;
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Kept as an inner class because onVideoEnded needs the enclosing activity to start
     * MainActivity and finish.
     */
    final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        private MyPlayerStateChangeListener() {
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {

            if (Constant.FROM_NOTIFICATION) {
                Constant.FROM_NOTIFICATION = false;
                startActivity(new Intent(YoutubePlayerActivity.this,MainActivity.class));
                finish();
            }else {
                // Calls the base class directly rather than this activity's onBackPressed; with
                // the flag false, both do the same thing.
                YoutubePlayerActivity.super.onBackPressed();
            }
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    }

    static final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        private MyPlaybackEventListener() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    }
}
