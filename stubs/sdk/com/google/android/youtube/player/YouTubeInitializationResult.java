// Stand-in for the YouTube player API's initialisation result: why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    INVALID_API_KEY
}
