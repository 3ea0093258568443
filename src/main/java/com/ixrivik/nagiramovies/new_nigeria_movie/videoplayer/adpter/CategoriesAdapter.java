/*
 * Binds an array of Category items to rows inflated from a layout resource id that the caller
 * passes in. Each row shows the category name and a thumbnail that Glide loads from a fixed image
 * URL base plus the item's thumb name. On a tap the adapter starts the detail screen with the name
 * and id as extras, then saves the name in shared preferences under "idfortititle".
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.CategoryDetailActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util.SharedPrefsHelper;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Category;

/**
 * Lists categories in a row layout chosen by the caller. Tapping a row opens CategoryDetailActivity for that
 * category.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {


    Context context;
    Category data[];
    /**
     * Resource id of the row layout, used for every row. It must contain views with ids cat_thumb
     * and cat_title, because the view holder looks those up.
     */
    int layout;



    public CategoriesAdapter(Context context, Category dat[],int lay){

        this.context = context;
        this.data = dat;
        this.layout = lay;
    }


    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, null);
        return new CategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {

        final Category selectedCatItem = data[position];

        holder.catTitle.setText(selectedCatItem.getCategoryName());
        // A thumb of "a.jpg" gives ".../images/a.jpg"; a null thumb becomes the text "null"
        // through string concatenation.
        String uri = "https://media.example/images/"+selectedCatItem.getCategoryThumb();
        // Glide loads asynchronously. Calling into() on a recycled holder's ImageView replaces any
        // earlier request for that view, so a stale image doesn't overwrite the new one.
        Glide.with(context)
                .load(Uri.parse(uri))
                .into(holder.catThumb);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                // The receiving activity has to read these same two keys.
                intent.putExtra("cat_name",selectedCatItem.getCategoryName());
                intent.putExtra("cat_id",selectedCatItem.getCategoryId());
                context.startActivity(intent);
                // Each tap overwrites the single stored value, so the preference only ever holds
                // the most recently tapped category name.
                SharedPrefsHelper.setStringPrefs(context,
                        "idfortititle", selectedCatItem.getCategoryName());
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per array element; an empty array shows an empty list.
        return data.length;
    }


    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {

        TextView catTitle;
        ImageView catThumb;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            catThumb = itemView.findViewById(R.id.cat_thumb);
            catTitle = itemView.findViewById(R.id.cat_title);
        }
    }

}
