/*
 * Binds slides to the pages of an auto image slider. Each page shows the slide image through
 * Glide, an optional caption and a label for the slide type, and a tap acts on that type. Type "1"
 * stores the video URL and its numeric type in Constant and opens the player. Types "2" and
 * sponsored "4" open their external URL in a viewing app, and type "3" shows an interstitial ad if
 * one is loaded. The adapter is its own AppLovin MAX listener: load failures, display failures and
 * closed ads all trigger a reload of the shared interstitial field.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.YoutubePlayerActivity;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Slide;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.concurrent.TimeUnit;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> implements MaxAdListener {

    private MaxAdView adView;

    String TAG = "SlidesAdapter";
    private final Context context;
    private final Slide[] slides;
    /**
     * type and imgUrl are shared by all binds and overwritten on each one, so they only hold the
     * values of the last slide bound.
     */
    private String type = "";
    private String imgUrl = "";

    public SliderAdapter(Context context, Slide[] slides) {
        this.context = context;
        this.slides = slides;

    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied against the slider.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_layout_vp, null);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SliderViewHolder holder, int position) {


        //Enable both containers
        showContainer(holder.typeContainer);
        showContainer(holder.captionContainer);

        //get selected item
        final Slide selectedSlideItem = slides[position];

        //set caption and disable caption container (if caption is empty)
        if (!selectedSlideItem.getSliderCaption().isEmpty() && !selectedSlideItem.getSliderCaption().equals("")) {
            holder.tvSlideCaption.setText(selectedSlideItem.getSliderCaption());
        } else {
            hideContainer(holder.captionContainer);
        }

        //get image url and set it to image
        imgUrl = selectedSlideItem.getSliderImageUrl();

        // Maps the type string to a label, for example "3" becomes "Advertisement". For "0" and
        // for unknown values the type bar is hidden. An unknown value keeps the label from the
        // previous bind in the text view, but it is not shown.
        switch (selectedSlideItem.getSliderType()) {
            case "1":
                type = "Video";
                break;
            case "2":
                type = "Link";
                break;
            case "3":
                type = "Advertisement";
                break;
            case "4":
                type="Sponsored";
                break;
            case "0":
                type = "Simple";
                hideContainer(holder.typeContainer);
                break;
            default:
                hideContainer(holder.typeContainer);
                break;
        }
        holder.tvSlideType.setText(type);
        // fitCenter scales the whole image to fit inside the ImageView without cropping it.
        Glide.with(context).load(imgUrl).fitCenter().into(holder.slideImage);

        //set Click Listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get selectd type and perform some operations

                switch (selectedSlideItem.getSliderType()) {
                    case "0":
                        //simple image nothing to do here
                        break;
                    // Both the video URL and the video type must be non-empty before anything is
                    // stored in Constant.
                    case "1":
                        //Video
                        if (!selectedSlideItem.getSliderVideoUrl().isEmpty() &&
                            !selectedSlideItem.getSliderVideoUrl().equals("") &&
                            !selectedSlideItem.getSliderVideoType().isEmpty() &&
                            !selectedSlideItem.getSliderVideoType().equals("")){

                            Constant.STREAM_URL = selectedSlideItem.getSliderVideoUrl();
                            // The type string is parsed into an int for playVideo, for example "1"
                            // becomes 1. A non-numeric type throws NumberFormatException.
                            Constant.STREAM_TYPE = Integer.parseInt(selectedSlideItem.getSliderVideoType());
                            playVideo();
                        }else{
                            Log.i(TAG,"Video Url OR Video Type is Empty");
                        }
                        break;
                    case "2":
                        //External Link --- open link
                        if (!selectedSlideItem.getSliderExternalUrl().isEmpty() &&
                                !selectedSlideItem.getSliderExternalUrl().equals("")){
                            // ACTION_VIEW lets the system choose an app that can handle the parsed
                            // URI.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedSlideItem.getSliderExternalUrl())));
                        }else{
                            Log.i(TAG,"External Url is Empty");
                        }
                        break;
                    case "3":
                        //advertisement
                        Log.i(TAG,"Advertisement Slider");
                        // If no ad has finished loading, the tap does nothing and is not queued
                        // for later.
                        if (interstitialAd.isReady()){
                            interstitialAd.showAd();
                        }
                        break;
                    case "4":
                        //Sponser
                        String openUrl = selectedSlideItem.getSliderSponserContainsUrl();
                        // Sponsored slides open their external URL only when the contains-url flag
                        // equals "1". Any other flag makes the tap do nothing.
                        if (openUrl.equals("1")){
                            if (!selectedSlideItem.getSliderExternalUrl().isEmpty() &&
                                    !selectedSlideItem.getSliderExternalUrl().equals("")){
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedSlideItem.getSliderExternalUrl())));
                            }else{
                                Log.i(TAG,"Sponser Url is Empty");
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public int getCount() {
        // The count comes directly from the array given to the constructor, which is stored
        // without copying.
        return slides.length;
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        //UI
        ImageView slideImage;
        LinearLayout typeContainer, captionContainer;
        TextView tvSlideType, tvSlideCaption;

        public SliderViewHolder(View itemView) {
            super(itemView);

            slideImage = itemView.findViewById(R.id.slideImage);
            typeContainer = itemView.findViewById(R.id.containerSlideType);
            captionContainer = itemView.findViewById(R.id.containerSlideCaption);
            tvSlideType = itemView.findViewById(R.id.tvSlideType);
            tvSlideCaption = itemView.findViewById(R.id.tvSlideCaption);
            // Every new holder creates and loads a fresh interstitial and replaces the adapter's
            // field; the replaced one is destroyed.
            createInterstitialAd();

        }
    }

    public void showContainer(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideContainer(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Types 0 and 1 both open YoutubePlayerActivity with a bare intent. Unlike the activity
     * version, nothing is finished here, because only the context's startActivity is used.
     */
    private void playVideo() {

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
    /**
     * This field is shared by every holder and by all the ad callbacks. retryAttempt counts
     * consecutive load failures and goes back to 0 in onAdLoaded.
     */
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    void createInterstitialAd() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        // The ad unit id comes from the apl_inter string resource. The cast requires the context
        // passed to the constructor to be an Activity.
        interstitialAd = new MaxInterstitialAd( context.getString(R.string.apl_inter), (Activity) context);
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Interstitial ad is ready for you to show. interstitialAd.isReady() now returns 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load. Retry with exponential backoff (up to 64 seconds).
        retryAttempt++;
        // Worked values: retryAttempt 1 gives 2^1 = 2 s, and 3 gives 8 s. From 6 on the exponent
        // is capped, so attempts 6, 7 and later all wait 2^6 = 64 s, which is 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The no-argument Handler binds to the calling thread's Looper. When the delay ends, it
        // reloads whatever interstitialAd holds at that moment, which may be a newer instance than
        // the one that failed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // Interstitial ad failed to display. We recommend loading the next ad
        interstitialAd.loadAd();
    }

    /**
     * Display and click events need no action in this adapter.
     */
    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public void onAdClicked(final MaxAd maxAd) {}

    /**
     * The shown ad is spent, so the next one is loaded for a later type "3" tap.
     */
    @Override
    public void onAdHidden(final MaxAd maxAd) {
        interstitialAd.loadAd();
    }
}
