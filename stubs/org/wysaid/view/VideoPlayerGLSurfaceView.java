/*
 * Stand-in for the GPU filter library's video view (a native OpenGL renderer, not served by any
 * registry here). Playback is real, through android.media.MediaPlayer; the filter config and
 * intensity are only kept, nothing is drawn with GL.
 */
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class VideoPlayerGLSurfaceView extends GLSurfaceView {

    public interface PlayerInitializeCallback {
        void initPlayer(MediaPlayer player);
    }

    public interface PlayPreparedCallback {
        void playPrepared(MediaPlayer player);
    }

    public interface PlayCompletionCallback {
        void playComplete(MediaPlayer player);

        boolean playFailed(MediaPlayer player, int what, int extra);
    }

    private MediaPlayer player;
    private PlayerInitializeCallback playerInitializeCallback;
    private String filterConfig;
    private float filterIntensity = 1.0f;

    public VideoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing is drawn here, so there is no frame to fit.
    public void setFitFullView(boolean fit) {
    }

    public void setPlayerInitializeCallback(PlayerInitializeCallback callback) {
        playerInitializeCallback = callback;
    }

    public synchronized void setVideoUri(Uri uri, final PlayPreparedCallback preparedCallback,
                                         final PlayCompletionCallback completionCallback) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedCallback != null) {
                    preparedCallback.playPrepared(mp);
                } else {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionCallback != null) {
                    completionCallback.playComplete(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return completionCallback != null && completionCallback.playFailed(mp, what, extra);
            }
        });
        try {
            player.setDataSource(getContext(), uri);
        } catch (Exception e) {
            if (completionCallback != null) {
                completionCallback.playFailed(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            return;
        }
        if (playerInitializeCallback != null) {
            playerInitializeCallback.initPlayer(player);
        }
        player.prepareAsync();
    }

    public synchronized MediaPlayer getPlayer() {
        return player;
    }

    /**
     * The config is stored but never read in this stub, unlike the library's view, which builds
     * the filter from it and applies it to each rendered frame.
     */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // No renderer is set, so there is no GL thread for GLSurfaceView to pause or resume.
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
