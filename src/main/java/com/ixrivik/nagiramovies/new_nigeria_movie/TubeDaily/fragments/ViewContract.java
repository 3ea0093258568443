package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments;

/**
 * A view that receives its initial data, typed I.
 */
public interface ViewContract<I> {

    void handleResult(I result);
}
