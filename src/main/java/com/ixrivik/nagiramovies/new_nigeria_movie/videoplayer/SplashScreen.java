/*
 * Shows a spinner for a fixed countdown, then downloads a settings JSON with Volley and stores the
 * parsed stream status and first settings entry in static fields of Constant. On success it opens
 * Menuhds_new and closes itself. On any network or parse failure it shows a toast, hides the
 * spinner and shows a Refresh button that rebuilds the activity, which starts the countdown again.
 * The timer is the only thing that starts the request, and onDestroy cancels it so a screen that
 * was left early never fires it.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.Menuhds_new;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Setting;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Stream;
import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    /**
     * Countdown length in seconds; createTimer multiplies by 1000, so 6 gives a 6000 ms timer that
     * ticks once a second.
     */
    private static final long COUNTER_TIME = 6;
    private static final String LOG_TAG = "SplashActivity";
    ProgressBar progressBar;
    Button btnRefresh;
    private long secondsRemaining;
    String settingsUrl = "https://api.movies.example/getSettings.php";
    /**
     * Holds the last result of saveDataInConstants; it is true only when both the "Streams" object
     * and the first "Settings" entry were parsed.
     */
    boolean dataSaved = false;
    String TAG = "SActivity";
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_vp);
        progressBar = findViewById(R.id.pbSplash);
        btnRefresh = findViewById(R.id.btnRefresh);
        // Forces the spinner visible and the Refresh button hidden on every creation, including
        // the one that follows recreate() from Refresh, whatever the layout's initial state.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (btnRefresh.getVisibility() == View.VISIBLE)
            btnRefresh.setVisibility(View.GONE);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate() runs onCreate again, so the spinner returns, the button hides and a
                // fresh countdown starts; a retry is only sent after another full countdown.
                recreate();
            }
        });
        createTimer(COUNTER_TIME);
    }

    private void createTimer(long counter_time) {
        countDownTimer = new CountDownTimer(counter_time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: with 5400 ms left, 5400 / 1000 =
                // 5, plus 1 gives 6.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                // The settings request is sent once, only when the countdown completes.
                makeStringRequest(settingsUrl);
            }
        };
        countDownTimer.start();
    }

    private void makeStringRequest(String url) {
        // A new queue is built for each request, so each Refresh gets its own.
        // It is stopped once the request is answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //                success code goes here
                        queue.stop();

                        // The result is stored before branching, so the field always reflects the
                        // latest response.
                        dataSaved = saveDataInConstants(response);
                        if (dataSaved) {
                            // Parsing succeeded, so the Constant fields the next screens read are
                            // filled before it opens.
                            noUpdateAvailableORuserClickUpdateLater();
                        } else {
                            makeToast("Kindly Check Your Internet Connection and then Click Refresh", Toast.LENGTH_SHORT);
                            makeRefreshBtnVisible();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //                this code execute if you are getting error
                        queue.stop();
                        makeToast("Kindly Check Your Internet Connection and then Click Refresh ", Toast.LENGTH_SHORT);
                        makeRefreshBtnVisible();

                    }
                });
        queue.add(stringRequest);
    }

    /**
     * finish() removes the splash from the back stack, so Back from the menu does not return here.
     */
    private void noUpdateAvailableORuserClickUpdateLater() {
        Intent i = new Intent(SplashScreen.this, Menuhds_new.class);
        startActivity(i);
        finish();
    }

    /**
     * The response must be an object with a "Streams" object and a "Settings" array. Streams maps
     * through Gson to Stream, and its status string becomes Constant.STREAM_COUNT, for example "3"
     * gives 3. Only element 0 of Settings is kept in Constant.SETTINGS. If Settings then fails,
     * STREAM_COUNT keeps its new value while SETTINGS is left as it was.
     */
    private boolean saveDataInConstants(String response) {
        try {
            JSONObject jObj = new JSONObject(response);

            JSONObject streamObj = jObj.getJSONObject("Streams");
            Gson gson = new GsonBuilder().create();
            Stream stream = gson.fromJson(streamObj.toString(), Stream.class);
            Constant.STREAM_COUNT = Integer.parseInt(stream.getStreamStatus());

            JSONArray settingsArray = jObj.getJSONArray("Settings");
            // Any entries after index 0 are ignored.
            Constant.SETTINGS = gson.fromJson(settingsArray.toString(), Setting[].class)[0];
            return true;
        } catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {
            // An empty "Settings" array or a missing or non-numeric stream status fails here too.
            // The exception text shows as a long toast, followed by the caller's short connection
            // toast.
            makeToast(e.toString(), Toast.LENGTH_LONG);
            return false;
        }
    }

    private void makeAlertDialog(String updateMsgDetailBody, final String updateUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Update Available");
        builder.setMessage(updateMsgDetailBody);
        builder.setCancelable(false);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!updateUrl.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    finish();
                } else {
                    String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        finish();
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                                )
                        );
                        finish();
                    }
                }
            }
        });

        if (Constant.SETTINGS.getAppUpdateType().equals("0")) {
            builder.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    noUpdateAvailableORuserClickUpdateLater();
                }
            });
        }
        builder.create().show();
    }

    /**
     * LENGTH_LONG gives a long toast; any other value gives a short one.
     */
    private void makeToast(String message, int flag) {
        if (flag == Toast.LENGTH_LONG)
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the countdown ends must not send the request or open the menu.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Swaps the loading state for the retry state; the button's recreate() is the only way to try
     * again after a failure.
     */
    private void makeRefreshBtnVisible() {
        if (btnRefresh.getVisibility() == View.GONE)
            btnRefresh.setVisibility(View.VISIBLE);
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }
}
