package com.ixrivik.nagiramovies.new_nigeria_movie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Setting;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric: starts screens, waits for the backend, finds rows. */
final class Ui {

    private Ui() {
    }

    /** Starts a screen and waits until its loading dialog is gone (the request has answered). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        if (loading != null) waitFor(() -> !loading.isShowing());
        idle(100);
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarted(Activity from, Class<?> type) {
        Intent intent = started(from);
        assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(type.getName()));
    }

    /** The row at that position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The settings the splash would have stored, with this player API key. */
    static void settings(String apiKey) {
        Constant.SETTINGS = new Gson().fromJson("{\"ytApiKey\": \"" + apiKey + "\"}", Setting.class);
    }

    /** Gson from JSON written with single quotes. */
    static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /** A private field of the app's own code. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Sends every https request to a closed port, as when there is no network. */
    static void offline(boolean offline) {
        if (offline) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", "9");
        } else {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
