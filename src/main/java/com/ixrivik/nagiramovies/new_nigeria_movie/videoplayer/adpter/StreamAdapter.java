/*
 * Feeds a RecyclerView with live stream entries, each showing a title, a slogan, a thumbnail and a
 * share button. For type "1" the thumbnail is the medium image on YouTube's image host, built from
 * the link's v query parameter. For type "0" it is a server image name appended to a fixed base
 * URL. Tapping an item stores the link and the parsed type in Constant and opens the player. The
 * share button sends a plain-text invitation through a system chooser.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Stream;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamViewHolder> {
    String TAG ="StAdapter";
    //data
    Stream[] data;
    Context context;
    /**
     * shareText and thumbUrl are scratch fields for the whole adapter, rewritten on each bind or
     * tap.
     */
    String shareText;
    String thumbUrl;
    //constructor
    public StreamAdapter(Context context, Stream[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public StreamAdapter.StreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_stream_vp, null);
        return new StreamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StreamAdapter.StreamViewHolder holder, int position) {
        //selected stream
        final Stream selectedStream = data[position];

        //set title and desc
        holder.tvStreamTitle.setText(selectedStream.getStreamTitle());
        holder.tvStreamDesc.setText(selectedStream.getStreamSolgan());

        //if stream type = 1 (which means its Youtube stream) -- Set thumb from youtube
        if (selectedStream.getStreamType().equals("1")){
            // Example: a link whose query holds v=abc gives videoId "abc" and a thumbnail path
            // ending in /vi/abc/mqdefault.jpg. A link without v gives null, and concatenation
            // turns that into the text "null".
            String videoId = Uri.parse(selectedStream.getStreamLink()).getQueryParameter("v");
            thumbUrl = "https://img.youtube.com/vi/"+ videoId + "/mqdefault.jpg";
            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgStreamThumb);
        }
        //if stream type = 0 -- Set thumb from Server
        else if (selectedStream.getStreamType().equals("0")){
            thumbUrl = "https://media.example/images/"+selectedStream.getStreamThumb();
            Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.imgStreamThumb);
        }

        //ON ITEM CLICK -- SHARE FUNCTION
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text puts the stream title in quotes and names the app, then adds a
                // Play Store address built from this app's package name.
                shareText = "Watch Live "+"\""+ selectedStream.getStreamTitle()+"\"" +" on " + context.getString(R.string.app_name)+" App. Get app from Play Store "+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own document task
                // in the recents list.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser always shows the app picker, titled "Share App", instead of going
                // straight to a default app.
                context.startActivity(Intent.createChooser(sendIntent, "Share App"));
            }
        });

        //On Item Click --- Play Video

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.STREAM_URL = selectedStream.getStreamLink();
                // A non-numeric stream type throws NumberFormatException on tap. Numbers other
                // than 0 and 1 only reach the log in playVideo.
                Constant.STREAM_TYPE = Integer.parseInt(selectedStream.getStreamType());
                playVideo();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public static class StreamViewHolder extends RecyclerView.ViewHolder{

        //ui elements
        LinearLayout btnShare;
        TextView tvStreamTitle,tvStreamDesc;
        ImageView imgStreamThumb;


        public StreamViewHolder(View itemView) {
            super(itemView);

            btnShare = itemView.findViewById(R.id.ll_btn_share);
            tvStreamTitle = itemView.findViewById(R.id.tv_stream_itle);
            tvStreamDesc = itemView.findViewById(R.id.tv_stream_desc);
            imgStreamThumb = itemView.findViewById(R.id.img_stream_thumb);
        }
    }

    /**
     * Public, and it reads only Constant.STREAM_TYPE. Types 0 and 1 both open
     * YoutubePlayerActivity with a bare intent, so the player gets no extras from here.
     */
    public void playVideo() {

        if (Constant.STREAM_TYPE == 1) {
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            context.startActivity(intent);
        } else if (Constant.STREAM_TYPE == 0) {
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            context.startActivity(intent);
        } else {
            Log.i(TAG, "Invalid Video Type");
        }
    }
}
