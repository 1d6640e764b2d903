/*
 * Lets the user load a video from a camera app or a content picker, chosen by Session.site, play
 * it in a GL surface view and apply filter configs from a horizontal list or at random, with a
 * seek bar setting the filter strength. onCreate wires the buttons and launches the picker or
 * capture, builds the filter list, then starts the banner and interstitial ads. Results come back
 * through onActivityResult, which plays the returned URI and records a file path. That path and
 * the chosen config go to the publish screen, and onResume uses the path to reload the video after
 * onPause releases the player.
 */
package com.prireria.video.effects;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prireria.video.effects.utils.Constant;
import com.prireria.video.effects.utils.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.view.VideoPlayerGLSurfaceView;

public class VideoActivity extends Activity {

    /**
     * Distinct request codes let onActivityResult tell a gallery pick from a camera capture; the
     * pick case sits first in the switch so it can fall through into the capture case.
     */
    public static final int REQUEST_CODE_PICK_VIDEO = 0x1;
    private static final int REQUEST_CODE_CAPTURE_VIDEO = 0x2;
    private static final String TAG = "VideoActivity";

    private VideoPlayerGLSurfaceView _videoView;
    private String[] configStrs;
    private SeekBar seekBar;
    private ImageView galleryBtn;
    private ImageView playBtn;
    private ImageView stopBtn;
    private ImageView shuffleBtn;
    private ImageView nextBtn;
    private ImageView effectBtn;
    private InterstitialAd interstitial;
    private RecyclerView recyclerView;
    private RecyclerFilterItemAdapter adapter;
    /**
     * File path of the loaded video: null until a result arrives, then either the path resolved
     * from the picker or the temp copy's path; it is sent to the publish screen and reloaded by
     * onResume.
     */
    private String _currentPath;
    /**
     * Config string last applied from the list or by shuffle; null until one is chosen, and passed
     * to the publish screen as it stands.
     */
    private String _currentConfig;
    /**
     * Playback position in milliseconds saved by the stop button; it starts at 0, so pressing play
     * before any stop seeks to the start.
     */
    private int currentPauseIndex = 0;
    static int displayIndex;


    /**
     * Loads the banner ad, then creates the interstitial and has showAd load it; the listener
     * shows the interstitial as soon as it loads, so no further call is needed. Any failure is
     * logged and the screen carries on without ads.
     */
    public void prepareAD() {
        try {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            interstitial = new InterstitialAd(VideoActivity.this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }
            });
            // showAd loads into the interstitial field, so it must run after the field is assigned
            // above; called earlier it would throw and only log.
            showAd();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Binds the control buttons, launches the picker or capture, and then configures the GL view.
     * The launch can come before _videoView is set up because its result arrives later through
     * onActivityResult. One exception ends the remaining setup, so views after the failing step
     * get no listener.
     */
    private void prepare() {
        try {
            nextBtn = findViewById(R.id.nextBtn);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "current path : " + _currentPath);
                    Intent publishIntent = new Intent(VideoActivity.this, PublishActivity.class);
                    publishIntent.putExtra(Constant.PATH_KEY, _currentPath);
                    publishIntent.putExtra(Constant.CONF_KEY, _currentConfig);
                    startActivity(publishIntent);
                }
            });

            stopBtn = findViewById(R.id.stop);
            stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is saved before pausing so play can resume from the same point;
                    // stopping at 12500 ms makes the next play seek to 12500.
                    currentPauseIndex = _videoView.getPlayer().getCurrentPosition();
                    _videoView.getPlayer().pause();
                    // Only one of play and stop is visible at a time; the prepared callback in
                    // setVideoURI sets the same playing state.
                    playBtn.setVisibility(View.VISIBLE);
                    stopBtn.setVisibility(View.GONE);
                }
            });
            playBtn = findViewById(R.id.play);
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _videoView.getPlayer().seekTo(currentPauseIndex);
                    _videoView.getPlayer().start();
                    playBtn.setVisibility(View.GONE);
                    stopBtn.setVisibility(View.VISIBLE);
                }
            });

            galleryBtn = findViewById(R.id.gallery);
            galleryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browseGallery();
                }
            });

            effectBtn = findViewById(R.id.effectBtn);
            effectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list's visibility alone decides the toggle; the seek bar is shown and
                    // hidden with it, so intensity can only be changed while the filter list is
                    // open.
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                    }

                }
            });

            shuffleBtn = findViewById(R.id.shuffleBtn);
            shuffleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doShuffle();
                }
            });

            seekBar = findViewById(R.id.seekBar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // progress 0..100 maps to filter intensity 0..1
                    float intensity = progress / 100.0f;
                    _videoView.setFilterIntensity(intensity);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Either branch returns its video through onActivityResult, where both request codes
            // end in the same copy step.
            if (Session.site.equals(Constant.COMING_SITE.CAPTURE)) {
                openVideoCapture();
            } else {
                browseGallery();
            }

            _videoView = findViewById(R.id.videoGLSurfaceView);
            _videoView.setZOrderOnTop(false);
            _videoView.setZOrderMediaOverlay(true);
            _videoView.setFitFullView(true);
            // The callback attaches a buffering listener to the player it is given; the listener
            // logs progress and removes itself once buffering reaches 100 percent, so later
            // updates are not logged.
            _videoView.setPlayerInitializeCallback(new VideoPlayerGLSurfaceView.PlayerInitializeCallback() {
                @Override
                public void initPlayer(MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {

                            Log.i("wysaid", "Buffer update: " + percent);

                            if (percent == 100) {
                                Log.i("wysaid", "\u00e7\u00bc\u201c\u00e5\u2020\u00b2\u00e5\u00ae\u0152\u00e6\u00af\u2022!");
                                mp.setOnBufferingUpdateListener(null);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }


    /**
     * Fills the horizontal list from Session.filters while clicks index Constant.FILTER_STR by
     * position, so both must be in the same order and the config array at least as long as the
     * list. A click applies that config and stores it in _currentConfig.
     */
    private void prepareRecycleView() {
        try {
            configStrs = Constant.FILTER_STR;
            Log.e(TAG, "configStrs length : " + configStrs.length);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RecyclerFilterItemAdapter(Session.filters);
            adapter.SetOnItemClickListener(new RecyclerFilterItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    _currentConfig = configStrs[position];
                    _videoView.setFilterWithConfig(_currentConfig);
                    // Clearing every attached child before selecting the clicked view keeps a
                    // single highlighted item on screen.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        recyclerView.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                }
            });

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        prepare();
        prepareRecycleView();
        prepareAD();
    }


    /**
     * Requests an ad into the interstitial prepareAD created; the listener set there shows it once
     * loaded.
     */
    public void showAd() {
        try {
            AdRequest adRequestInterstitial = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequestInterstitial);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    private void openVideoCapture() {
        // Asks a camera app to record a video in portrait; the result comes back under
        // REQUEST_CODE_CAPTURE_VIDEO with the video URI as its data.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_VIDEO);
    }

    private void browseGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("video/*");
            startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_VIDEO);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Hands the URI to the GL view with callbacks that start playback once prepared and switch to
     * the stop button; a failure while setting is only logged.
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
                    }, playCompletionCallback
            );
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Completion restarts the same player, so the video loops until paused; a playback error shows
     * the what and extra codes in a toast.
     */
    private VideoPlayerGLSurfaceView.PlayCompletionCallback playCompletionCallback = new VideoPlayerGLSurfaceView.PlayCompletionCallback() {
        @Override
        public void playComplete(MediaPlayer mp) {
            Log.i("wysaid", "The video playing is over, restart...");
            mp.start();
        }

        @Override
        public boolean playFailed(MediaPlayer mp, int what, int extra) {
            MsgUtil.toastMsg(VideoActivity.this, String.format("Error occured! Stop playing, Err code: %d, %d", what, extra));
            return true;
        }
    };

    /**
     * A picked video is played, its path resolved through Helper, then copied and played again; a
     * captured one is copied and played. If the copy fails, the path stays as resolved for a pick,
     * or keeps its earlier value for a capture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CODE_PICK_VIDEO:
                if (resultCode == RESULT_OK) {
                    // For a picked video the case falls through below, so whenever the returned
                    // URI is non-null this path is replaced by the temp path once the copy succeeds,
                    // and the URI is set on the player a second time.
                    setVideoURI(data.getData());
                    _currentPath = Helper.getPathFromURI(this, data.getData());
                }
                // falls through: the picked video is also copied to the temp file
            case REQUEST_CODE_CAPTURE_VIDEO:
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK but no URI, nothing is played and _currentPath keeps its
                    // previous value.
                    Uri uri = data.getData();
                    if (uri != null) {

                        // The copy runs before the player gets the URI, and _currentPath switches
                        // to the temp file only when the copy returned true.
                        boolean copied = writeTmpVideo(uri);
                        setVideoURI(uri);
                        if (copied) {
                            _currentPath = Constant.CAMERA_TMP_VIDEO_PATH;
                        }
                    } else {
                        Toast.makeText(this, "Could not retreive captured video !", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Applies a random config the same way a list click does, but leaves the list's highlighted
     * item unchanged.
     */
    private void doShuffle() {
        try {
            Random random = new Random();
            // nextInt(length) yields 0..length-1, so any of the configs can come up, the current
            // one included; an empty array throws, which is logged and leaves the
            // filter as it was.
            int i = random.nextInt(configStrs.length);
            _currentConfig = configStrs[i];
            _videoView.setFilterWithConfig(_currentConfig);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    /** Returns false if the copy failed. */
    private boolean writeTmpVideo(Uri uri) {
        try {
            AssetFileDescriptor videoAsset = getContentResolver().openAssetFileDescriptor(uri, "r");
            FileInputStream fis = videoAsset.createInputStream();
            File tmpFile = new File(Constant.CAMERA_TMP_VIDEO_PATH);
            FileOutputStream fos = new FileOutputStream(tmpFile);
            // Streams the content at uri into the fixed temp path in 1024-byte chunks, overwriting
            // any earlier copy; read returns -1 at end of stream, which ends the loop.
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fis.close();
            fos.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        }
    }


    @Override
    public void onDestroy() {
        Log.i("wysaid", "Filter Demo onDestroy...");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i("wysaid", "Filter Demo onPause...");
        super.onPause();
        // The player is released before the GL view pauses; onResume makes it again.
        _videoView.release();
        _videoView.onPause();
    }

    @Override
    public void onResume() {
        // Reload needs a stored path; before the first pick or capture _currentPath is null and
        // the view only resumes. The path becomes a file URI, so it must name a readable local
        // file such as the temp copy.
        Log.i("wysaid", "Filter Demo onResume...");
        super.onResume();
        _videoView.onResume();
        // The player released in onPause is made again for the loaded video.
        if (_currentPath != null && _videoView.getPlayer() == null) {
            setVideoURI(Uri.fromFile(new File(_currentPath)));
        }
    }

}
