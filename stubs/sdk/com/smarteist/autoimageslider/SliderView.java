// Small working replacement for the image slider: shows one slide from its adapter and, when
// auto-cycling, moves to the next one every 4 seconds (wrapping to the first).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Displays one slide at a time by rebinding a single holder, and auto-cycling runs every 4 seconds
 * only while attached; unlike the real slider, it draws no indicator and ignores both animation
 * setters.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderView extends FrameLayout {

    private static final long CYCLE_MILLIS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (holder != null && adapter.getCount() > 0) {
                position = (position + 1) % adapter.getCount();
                adapter.onBindViewHolder(holder, position);
            }
            handler.postDelayed(this, CYCLE_MILLIS);
        }
    };
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        removeAllViews();
        adapter = sliderAdapter;
        holder = null;
        position = 0;
        if (adapter.getCount() > 0) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(holder, 0);
        }
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        if (isAttachedToWindow()) handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(cycle);
        if (autoCycle) handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
