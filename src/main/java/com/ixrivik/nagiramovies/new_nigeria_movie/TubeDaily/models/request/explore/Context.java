/*
 * Gson wrapper that places a Client under the "client" key.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore;

import com.google.gson.annotations.SerializedName;

public class Context {

    @SerializedName("client")
    public Client client;

}
