package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils;

import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Setting;

/**
 * Values shared between screens: the stream to play and the settings read at splash.
 */
public class Constant {
    public static boolean FROM_NOTIFICATION = false;
    public static int STREAM_TYPE;
    public static String STREAM_URL;
    public static int STREAM_COUNT;
    public static Setting SETTINGS;
}
