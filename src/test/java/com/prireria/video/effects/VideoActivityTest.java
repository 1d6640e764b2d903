/*
 * Drives VideoActivity under Robolectric, starting each test from the gallery site. Picker or
 * camera results are handed back through the activity's shadow, and the main looper is idled so
 * that playback callbacks run. The tests cover the copy to CAMERA_TMP_VIDEO_PATH, the play and
 * stop controls, the filter strip and intensity bar, the intent passed to PublishActivity, and the
 * error toasts. makeVideo, idle and VIDEO_BYTES are static and are also used by
 * PublishActivityTest.
 */
package com.prireria.video.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prireria.video.effects.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.wysaid.view.VideoPlayerGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * These are arbitrary bytes rather than a real video, and they are compared byte for byte
     * after each copy; the shadow media player never reads them.
     */
    static final byte[] VIDEO_BYTES = new byte[3000];

    static {
        // A fixed seed gives the same bytes on every run.
        new Random(1).nextBytes(VIDEO_BYTES);
    }

    /**
     * A 10000 ms clip with no prepare delay, kept as a field so a test can schedule an error on it
     * before the player is created.
     */
    private ShadowMediaPlayer.MediaInfo mediaInfo = new ShadowMediaPlayer.MediaInfo(10000, 0);
    private ActivityController<VideoActivity> controller;
    private VideoActivity activity;
    private VideoPlayerGLSurfaceView videoView;

    /** A video file made by the test, as the picker or camera app would hand it back. */
    static Uri makeVideo(String name) throws Exception {
        // MainActivity normally creates MAIN_DIR, but these tests never run it.
        new File(Constant.MAIN_DIR).mkdirs();
        File file = new File(Constant.MAIN_DIR, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(VIDEO_BYTES);
        }
        return Uri.fromFile(file);
    }

    static void idle() {
        // Runs every task that is due now on the paused main looper, such as the player's prepared
        // callback, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> mediaInfo);
        // Session.site is static, so it is reset for each test; with GALLERY, setup starts the
        // picker request.
        Session.site = Constant.COMING_SITE.GALLERY;
        controller = Robolectric.buildActivity(VideoActivity.class).setup();
        activity = controller.get();
        videoView = activity.findViewById(R.id.videoGLSurfaceView);
    }

    private void handBack(int resultCode, Intent data) {
        // Takes the request the activity started for a result and delivers the given result to it,
        // as the picker or camera app would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
    }

    private void pickVideo() throws Exception {
        handBack(Activity.RESULT_OK, new Intent().setData(makeVideo("picked.mp4")));
    }

    @Test
    public void pickedVideoIsCopiedToTheTempFileAndPlays() throws Exception {
        pickVideo();
        // The picked file is copied byte for byte to the temp path, and the player then runs.
        assertArrayEquals(VIDEO_BYTES, Files.readAllBytes(new File(Constant.CAMERA_TMP_VIDEO_PATH).toPath()));
        assertTrue(videoView.getPlayer().isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop).getVisibility());

        // Playback must still be running after a pause and a resume.
        controller.pause().resume();
        idle();
        assertTrue(videoView.getPlayer().isPlaying());
        activity.findViewById(R.id.stop).performClick();
        assertFalse(videoView.getPlayer().isPlaying());
    }

    @Test
    public void recordedResultWithoutUriShowsAnErrorAndCancelChangesNothing() {
        // A canceled result shows no toast and creates no player.
        handBack(Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        assertNull(videoView.getPlayer());

        // A second activity built for the capture site gets OK with no data URI, which must
        // produce the retrieval error toast.
        Session.site = Constant.COMING_SITE.CAPTURE;
        activity = Robolectric.setupActivity(VideoActivity.class);
        handBack(Activity.RESULT_OK, new Intent());
        assertEquals("Could not retreive captured video !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopPausesAndPlayResumesAtTheSamePosition() throws Exception {
        pickVideo();
        // Moves the clock 1500 ms forward so the shadow player's position is past zero before stop
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MediaPlayer player = videoView.getPlayer();
        activity.findViewById(R.id.stop).performClick();
        int pausedAt = player.getCurrentPosition();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());

        // Seeking to 0 before play shows that play returns to the paused position instead of just
        // resuming from wherever the player is.
        player.seekTo(0);
        activity.findViewById(R.id.play).performClick();
        assertTrue(player.isPlaying());
        assertEquals(pausedAt, player.getCurrentPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop).getVisibility());
    }

    @Test
    public void filterStripShowsEveryTileAndAppliesTheTappedOne() {
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        View effect = activity.findViewById(R.id.effectBtn);
        // The first tap hides the strip and the seek bar, which shows they start visible; the
        // second tap shows them again.
        effect.performClick();
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekBar).getVisibility());
        effect.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekBar).getVisibility());

        // Tapping tile 0 and then tile 2 must leave only tile 2 selected and its config set on the
        // view.
        strip.getChildAt(0).performClick();
        strip.getChildAt(2).performClick();
        assertEquals(Constant.FILTER_STR[2], ReflectionHelpers.getField(videoView, "filterConfig"));
        assertFalse(strip.getChildAt(0).isSelected());
        assertTrue(strip.getChildAt(2).isSelected());

        // The strip has 40 tiles. Each one is scrolled to and idled so the RecyclerView binds it,
        // and its label is then checked against Session.filters.
        assertEquals(40, strip.getAdapter().getItemCount());
        for (int i = 0; i < 40; i++) {
            strip.scrollToPosition(i);
            idle();
            // findViewHolderForAdapterPosition gives null for a position that is not bound, which
            // is why each tile is scrolled to first.
            View tile = strip.findViewHolderForAdapterPosition(i).itemView;
            TextView label = tile.findViewById(R.id.item_label);
            assertEquals(Session.filters.get(i).captionText, label.getText().toString());
        }
    }

    @Test
    public void seekBarSetsTheFilterIntensity() {
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(40);
        // Progress 40 must give intensity 0.4, a scale of one hundredth.
        assertEquals(0.4f, (float) ReflectionHelpers.getField(videoView, "filterIntensity"), 0.0001f);
    }

    @Test
    public void nextHandsTheTempCopyAndTheShuffledFilterToPublish() throws Exception {
        pickVideo();
        // Shuffle picks some entry of FILTER_STR; the test only checks that the config set is one
        // of them.
        activity.findViewById(R.id.shuffleBtn).performClick();
        String config = ReflectionHelpers.getField(videoView, "filterConfig");
        assertTrue(Arrays.asList(Constant.FILTER_STR).contains(config));

        activity.findViewById(R.id.nextBtn).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // Publish receives the temp copy's path, not the picked URI, together with the config the
        // shuffle set.
        assertEquals(Constant.CAMERA_TMP_VIDEO_PATH, publish.getStringExtra(Constant.PATH_KEY));
        assertEquals(config, publish.getStringExtra(Constant.CONF_KEY));
    }

    @Test
    public void playbackErrorShowsAToast() throws Exception {
        // The shadow player raises MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO 50 ms into
        // playback, and idling 100 ms passes that point so the error toast is shown.
        mediaInfo.scheduleErrorAtOffset(50, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        pickVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error occured!"));
    }
}
