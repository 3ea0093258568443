package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.list;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.ViewContract;

/**
 * An extension of {@link ViewContract} which offer pagination
 * I: The initial page information data type
 * N: The page information data type
 */
public interface ListViewContract<I, N> extends ViewContract<I> {

    void showListFooter(boolean show);

    /**
     * Receives the data of each later page, which is typed N, unlike the initial data typed I.
     */
    void handleNextItems(N result);
}
