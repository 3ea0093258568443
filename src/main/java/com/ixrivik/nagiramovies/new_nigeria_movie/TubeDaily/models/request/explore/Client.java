/*
 * Gson model for the client block of an explore request. Each field is written under its annotated
 * JSON key, and hl and gl are passed as plain strings.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore;

import com.google.gson.annotations.SerializedName;

public class Client {

    @SerializedName("clientName")
    public String clientName;
    @SerializedName("clientVersion")
    public String clientVersion;
    @SerializedName("mainAppWebInfo")
    public MainAppWebInfo mainAppWebInfo;
    @SerializedName("userAgent")
    public String userAgent;
    @SerializedName("hl")
    public String hl;
    @SerializedName("gl")
    public String gl;


}
