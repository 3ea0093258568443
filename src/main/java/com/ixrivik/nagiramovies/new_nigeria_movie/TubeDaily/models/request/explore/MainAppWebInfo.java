/*
 * Gson model nested in Client under "mainAppWebInfo", holding two strings written under their
 * annotated keys.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.models.request.explore;

import com.google.gson.annotations.SerializedName;

public class MainAppWebInfo {

    @SerializedName("graftUrl")
    public String graftUrl;
    @SerializedName("webDisplayMode")
    public String webDisplayMode;

}
