/*
 * Fills a bottom-sheet list from an array of NavBottomSheet items and acts on a tap by the row's
 * position, not by the item's contents, so the order of the array decides what each title does.
 * Position 0 rebuilds the host activity, 1 opens this app's store listing, 2 shares a text link, 3
 * and 4 do nothing, and any higher position shows a toast. Two private helpers each build and show
 * an about-style dialog from the same layout. One fills it from Constant.SETTINGS and the other
 * from fixed text, and each keeps its dialog in a field so that the close button can dismiss it.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.NavBottomSheet;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

public class BottomSheetNavigationAdapter extends RecyclerView.Adapter<BottomSheetNavigationAdapter.bottomSheetNavigationViewHolder> {


    /**
     * Must be an Activity, because position 0 casts it to one; any other Context would throw
     * ClassCastException on that tap. It is also used to start every intent and build both
     * dialogs.
     */
    Context context;
    /**
     * Rows appear in array order, and getItemCount reads its length, so a null array would throw
     * as soon as the list is laid out.
     */
    NavBottomSheet data[];
    /**
     * Kept as fields so that the close-button listeners created inside the helpers can dismiss the
     * same dialog; each helper call replaces the previous instance.
     */
    private Dialog aboutAlertDialog;
    private Dialog developerAlertDialog;

    /**
     * The array reference is stored as given, so later changes to its elements show up only after
     * the adapter is notified.
     */
    public BottomSheetNavigationAdapter(Context context,NavBottomSheet dat[]){

        this.context = context;
        this.data = dat;
    }


    @NonNull
    @Override
    public bottomSheetNavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing null as the root inflates the row without RecyclerView layout params, and the
        // RecyclerView assigns default params when it adds the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_navigation_sheet_item_layout_vp, null);
        return new bottomSheetNavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull bottomSheetNavigationViewHolder holder, final int position) {

        // The item supplies only the title; what a tap does depends on the position alone.
        final NavBottomSheet selectedBottomSheetNav = data[position];

        // Every row shows the same icon, whatever its item, beside the item's own title.
        holder.bottomSheetIcon.setImageResource(R.drawable.icon);
        holder.bottomSheetTitle.setText(selectedBottomSheetNav.getTitle());

        // A new listener is attached on each bind, replacing the one left on a recycled row view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches on the position captured at bind time. For example, the third row
                // (position 2) sends the share intent whatever its title says.
                switch (position)
                {

                    case 0:
                        ((Activity) context).recreate();
                        break;
                    case 1:
                        // The market: scheme targets an installed store app, and the package name
                        // from the context makes the link point at this app.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen off the back stack once the user
                        // leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own
                        // separate task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Fallback used when no app handles market: URIs; the same listing is
                            // opened as a web URL by whatever handles http links.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        break;
                    case 2:
                        // The text is the app name, a fixed sentence, then the web store link
                        // built from the package name.
                        String sharebody = context.getString(R.string.app_name)+" is app which keep you update time to time. Get app from Play Store Now. http://play.google.com/store/apps/details?id="+context.getPackageName();
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
                        // The text/plain type lets the system offer any app that accepts plain
                        // text through ACTION_SEND.
                        sharingIntent.setType("text/plain");
                        context.startActivity(sharingIntent);
                        break;
                    // Positions 3 and 4 are matched so that they fall through silently instead of
                    // reaching the toast.
                    case 3:
                        break;
                    case 4:
                        break;

                    // Reached only by positions 5 and up, that is, only when the array holds more
                    // than five items.
                    default:
                        Toast.makeText(context, "Wrong Item Selected", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Looks up the icon and title views once per row view, so binding only has to set their
     * contents.
     */
    public static class bottomSheetNavigationViewHolder extends RecyclerView.ViewHolder {

        TextView bottomSheetTitle;
        ImageView bottomSheetIcon;

        public bottomSheetNavigationViewHolder(View itemView) {
            super(itemView);

            bottomSheetIcon = itemView.findViewById(R.id.bottom_navigation_icon);
            bottomSheetTitle = itemView.findViewById(R.id.bottom_navigation_title);
        }
    }



    /**
     * Builds a new dialog on each call. It fills the five text fields and the four link buttons
     * from Constant.SETTINGS, so those values must be loaded before the call.
     */
    private void makeAboutAlertDialog() {
        aboutAlertDialog = new Dialog(context);
        aboutAlertDialog.setContentView(R.layout.about_alert_layout_vp);
        ((TextView) aboutAlertDialog.findViewById(R.id.tv_about_app_name)).setText(Constant.SETTINGS.getAppName());
        ((TextView) aboutAlertDialog.findViewById(R.id.tv_about_tagline)).setText(Constant.SETTINGS.getAppTagline());
        ((TextView) aboutAlertDialog.findViewById(R.id.tv_about_contact)).setText(Constant.SETTINGS.getAppContact());
        ((TextView) aboutAlertDialog.findViewById(R.id.tv_about_email)).setText(Constant.SETTINGS.getAppEmail());
        ((TextView) aboutAlertDialog.findViewById(R.id.tv_about_desc)).setText(Constant.SETTINGS.getAppDescription());
        aboutAlertDialog.findViewById(R.id.btn_about_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SETTINGS.getAppFacebookLink())));
            }
        });
        aboutAlertDialog.findViewById(R.id.btn_about_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SETTINGS.getAppTwitterLink())));
            }
        });
        aboutAlertDialog.findViewById(R.id.btn_about_youtube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SETTINGS.getAppYoutubeLink())));
            }
        });
        aboutAlertDialog.findViewById(R.id.btn_about_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SETTINGS.getAppWebsiteLink())));
            }
        });
        aboutAlertDialog.findViewById(R.id.btn_about_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutAlertDialog.dismiss();
            }
        });
        // A transparent window background lets only the layout's own drawing show, instead of the
        // default dialog frame.
        aboutAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutAlertDialog.show();
    }



    /**
     * Reuses the about layout but fills it with fixed strings and the app icon, wires only the
     * Facebook, website and close buttons, and hides the other two.
     */
    private void makeDeveloperAlertDialog() {
        developerAlertDialog = new Dialog(context);
        developerAlertDialog.setContentView(R.layout.about_alert_layout_vp);

        ((TextView) developerAlertDialog.findViewById(R.id.tv_about_app_name)).setText("Example Studio");
        ((TextView) developerAlertDialog.findViewById(R.id.tv_about_tagline)).setText("Quality Mobile Application Developers");
        ((TextView) developerAlertDialog.findViewById(R.id.tv_about_contact)).setText("+10000000000");
        ((TextView) developerAlertDialog.findViewById(R.id.tv_about_email)).setText("contact@studio.example");
        ((TextView) developerAlertDialog.findViewById(R.id.tv_about_desc)).setText("We are mobile application developement company. Mission is to delivering mobile app solutions that add more value to businesses. We also provide application developement training to new developers. Contact us for any kind of mobile application development services.");
        ((ImageView) developerAlertDialog.findViewById(R.id.img_about_profile)).setImageResource(R.drawable.icon);
        ((ImageView) developerAlertDialog.findViewById(R.id.img_about_contact)).setImageResource(R.drawable.icon);

        developerAlertDialog.findViewById(R.id.btn_about_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/ExampleStudio")));
            }
        });
        // Setting GONE takes the button out of the layout entirely, so the remaining buttons close
        // up the space rather than leaving a gap.
        ImageView btnTwitter=developerAlertDialog.findViewById(R.id.btn_about_twitter);
        if(btnTwitter.getVisibility()==View.VISIBLE){
            btnTwitter.setVisibility(View.GONE);
        }
        ImageView btnYoutube=developerAlertDialog.findViewById(R.id.btn_about_youtube);
        if(btnYoutube.getVisibility()==View.VISIBLE){
            btnYoutube.setVisibility(View.GONE);
        }
        developerAlertDialog.findViewById(R.id.btn_about_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/")));
            }
        });
        developerAlertDialog.findViewById(R.id.btn_about_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                developerAlertDialog.dismiss();
            }
        });

        // Same transparent background as the about dialog, applied before show so the first frame
        // already uses it.
        developerAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        developerAlertDialog.show();

    }


}
