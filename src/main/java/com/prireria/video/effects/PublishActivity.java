/*
 * Shows a finished video in a looping GL player with pause and resume, save, share, rate and
 * delete actions, and loads banner and interstitial ads. onCreate reads the video path and config
 * from the starting intent, wires the buttons, installs the player callback and starts the ads. It
 * then either plays path at once or, when Session.site is CAPTURE or GALLERY, runs TaskExecuter to
 * replace path with a processed file before playing. The field path is shared by playback,
 * sharing, deletion and the background task. onPause releases the player and onResume builds it
 * again from path.
 */
package com.prireria.video.effects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prireria.video.effects.utils.Constant;
import com.prireria.video.effects.utils.Helper;

import java.io.File;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.view.VideoPlayerGLSurfaceView;

public class PublishActivity extends Activity
{
    private static final String TAG = "PublishActivity";
    private String path;
    private String config;
    private ImageView stopBtn;
    private ImageView playBtn;
    private VideoPlayerGLSurfaceView _videoView;
    private InterstitialAd interstitial;
    /**
     * Playback position in milliseconds, saved by the stop button and sought to by the play
     * button, so resuming picks up where the pause happened.
     */
    private int currentPauseIndex;
    private Bitmap bitmap;

    /**
     * Passed with every setVideoURI call. On completion the same MediaPlayer is started again, so
     * the video loops until paused or released. On a failure the error codes are shown to the user
     * in a toast.
     */
    private VideoPlayerGLSurfaceView.PlayCompletionCallback playCompletionCallback = new VideoPlayerGLSurfaceView.PlayCompletionCallback() {

        @Override
        public void playComplete(MediaPlayer mp) {
            Log.i("wysaid", "The video playing is over, restart...");
            mp.start();
        }

        @Override
        public boolean playFailed(MediaPlayer mp, final int what, final int extra) {
            MsgUtil.toastMsg(PublishActivity.this, String.format("Error occured! Stop playing, Err code: %d, %d", what, extra));
            return true;
        }
    };

    /**
     * Must run after setContentView, because every view is looked up here. It must also run before
     * prepareVideo, which reads the path set here. All steps share one try block, so an exception
     * partway leaves the later buttons without listeners.
     */
    private void prepare() {
        try {
            path = getIntent().getStringExtra(Constant.PATH_KEY);
            config = getIntent().getStringExtra(Constant.CONF_KEY);
            _videoView = this.findViewById(R.id.videoGLSurfaceView);
            _videoView.setZOrderOnTop(false);
            _videoView.setZOrderMediaOverlay(true);
            _videoView.setFitFullView(true);
            stopBtn = findViewById(R.id.stop);
            stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read before pausing so the play button can seek back to it.
                    // The two buttons swap visibility, so only the one that fits the current state
                    // is shown.
                    currentPauseIndex = _videoView.getPlayer().getCurrentPosition();
                    _videoView.getPlayer().pause();
                    playBtn.setVisibility(View.VISIBLE);
                    stopBtn.setVisibility(View.GONE);
                }
            });
            playBtn = findViewById(R.id.play);
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The seek comes before start so playback resumes at the saved position rather
                    // than wherever the player stopped.
                    _videoView.getPlayer().seekTo(currentPauseIndex);
                    _videoView.getPlayer().start();
                    playBtn.setVisibility(View.GONE);
                    stopBtn.setVisibility(View.VISIBLE);
                }
            });
            findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });
            findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });
            findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rate();
                }
            });
            findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Installs a callback that the view runs for each player it creates. onCreate calls this
     * before prepareVideo so the first player already gets the buffering listener.
     */
    private void prepareVideoInit() {
        try {
            _videoView.setPlayerInitializeCallback(new VideoPlayerGLSurfaceView.PlayerInitializeCallback() {
                @Override
                public void initPlayer(MediaPlayer mp) {
                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            Log.i("wysaid", "Buffer update: " + percent);
                            // At 100 percent the listener removes itself, so buffering updates are
                            // logged only until the video is fully buffered.
                            if (percent == 100) {
                                Log.i("wysaid", "\u00e7\u00bc\u201c\u00e5\u2020\u00b2\u00e5\u00ae\u0152\u00e6\u00af\u2022!");
                                mp.setOnBufferingUpdateListener(null);
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * The banner loads at once. The interstitial's listener shows it as soon as any load finishes,
     * so every later showAd call ends in a visible ad. The listener is set before the first showAd
     * here, so an ad also appears when the screen opens.
     */
    public void prepareAD() {
        try {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }
            });
            showAd();
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onBackPressed() {
        showAd();
        super.onBackPressed();
    }

    private void prepareVideo() {
        try {
            // A null Session.site throws here, and the catch only logs it, so nothing plays.
            // CAPTURE and GALLERY inputs are processed in the background first; any other site
            // plays the intent's path unchanged.
            if (Session.site.equals(Constant.COMING_SITE.CAPTURE) || Session.site.equals(Constant.COMING_SITE.GALLERY)) {
                new TaskExecuter().execute("");
            } else {
                Uri uri = Uri.fromFile(new File(path));
                setVideoURI(uri);
            }
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        prepare();
        prepareVideoInit();
        prepareAD();
        prepareVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume is calling");
        _videoView.onResume();
        // The player released in onPause is made again, unless the video is still processing.
        if (_videoView.getPlayer() == null && _videoView.getVisibility() == View.VISIBLE) {
            setVideoURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        _videoView.release();
        _videoView.onPause();
    }

    /**
     * When the player is prepared, playback starts and the stop button replaces the play button.
     * Completion and errors go to playCompletionCallback.
     */
    private void setVideoURI(Uri uri) {
        try {
            _videoView.setVideoUri(uri, new VideoPlayerGLSurfaceView.PlayPreparedCallback() {
                @Override
                public void playPrepared(MediaPlayer mp) {
                    Log.i("wysaid", "The video is prepared to play");
                    mp.start();
                    playBtn.setVisibility(View.GONE);
                    stopBtn.setVisibility(View.VISIBLE);

                }
            }, playCompletionCallback);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Needs interstitial from prepareAD. Before that it is null, and the failure is only logged.
     */
    public void showAd() {
        try {
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            interstitial.loadAd(adRequestInterstitial);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Nothing is written here: the file at path stays where it is, and the screen loads an ad and
     * closes.
     */
    private void save() {
        showAd();
        finish();
    }

    private void share() {
        try {
            // The file at path is offered as a file URI with type video/mp4 through a system
            // chooser titled Share.
            File myFile = new File(path);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("video/mp4");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    private void rate() {
        AppRater.showRateDialog(this);
    }

    /**
     * path is replaced with the file returned by Helper.saveVideo. If that call throws, path is
     * set to null, and the screen reports the failure and closes.
     */
    private void processVideo() {
        try {
            path = Helper.saveVideo(path, config, this);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            path = null;
        }
    }

    /**
     * The dialog is not cancelable, so the user must pick Yes or No. Yes removes the file at path,
     * loads an ad and closes; No only dismisses.
     */
    private void delete() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(PublishActivity.this).create();
            alertDialog.setTitle("Confirmation");
            alertDialog.setMessage("Do you want to delete it ?");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    File file = new File(path);
                    file.delete();
                    showAd();
                    finish();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "ERROR", e);
        }
    }

    /**
     * Shows a progress dialog, processes the video off the UI thread, counts the use for the
     * rating prompt, then plays the new path, or closes the screen if processing failed.
     */
    private class TaskExecuter extends AsyncTask<String, Void, String> {
        /**
         * Created along with the task, which prepareVideo builds during onCreate.
         */
        private ProgressDialog dialog = new ProgressDialog(PublishActivity.this);

        public TaskExecuter() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Both calls run off the UI thread. manageRate posts its rate dialog back to the UI
            // thread itself.
            processVideo();
            RateManager.manageRate(PublishActivity.this);
            // The result string is not read by onPostExecute, which decides by checking path
            // instead.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // onPostExecute already runs on the UI thread, so this Runnable runs at once, in
            // place.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (path == null) {
                        MsgUtil.toastMsg(PublishActivity.this, "Could not process the video !");
                        finish();
                        return;
                    }
                    // The view was hidden in onPreExecute. Making it visible again also lets
                    // onResume rebuild the player from path from now on.
                    _videoView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "PublishActivity is calling");
                    Log.e(TAG, "PATH onPostExecute :  " + path);
                    setVideoURI(Uri.fromFile(new File(path)));
                }
            });
        }

        @Override
        protected void onPreExecute() {
            // Views are touched only here, on the UI thread, not in doInBackground.
            _videoView.setVisibility(View.GONE);
            dialog.setMessage("Processing ...");
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bitmap != null) {
            bitmap.recycle();
            Log.e(TAG, "Bitmap destroyd");
        }
    }
}
