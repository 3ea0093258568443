package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * One row of the menu list; the adapter acts on the row position only.
 */
public class NavBottomSheet {
}
