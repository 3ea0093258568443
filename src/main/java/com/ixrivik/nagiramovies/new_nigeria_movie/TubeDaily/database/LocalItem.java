package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database;

/**
 * Marks the items the local lists show.
 */
public interface LocalItem {
}
