/*
 * Drives PublishActivity under Robolectric with a video file the test writes and one entry of
 * Constant.FILTER_STR. open sets the shared Session.site, builds the activity, then runs the
 * paused background executor and the main looper so that processing and player preparation finish
 * before the asserts. Gallery input is processed into a new MAIN_DIR file holding the same bytes,
 * a missing capture input closes the screen, and camera input plays as given. Other tests cover
 * share, save, delete confirmation, the rate dialog and how often RateManager shows it.
 */
package com.prireria.video.effects;

import static com.prireria.video.effects.VideoActivityTest.idle;
import static com.prireria.video.effects.VideoActivityTest.makeVideo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.prireria.video.effects.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.VideoPlayerGLSurfaceView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    /**
     * AsyncTasks started by the activity queue here instead of running, so open can run them at a
     * known point with runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private Uri input;
    private ActivityController<PublishActivity> controller;
    private PublishActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 10000 ms clip with no prepare delay, so the shadow player
        // can prepare and start as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowPausedAsyncTask.overrideExecutor(background);
        input = makeVideo("input.3gp");
    }

    /**
     * Session.site is static and shared between tests, so it is set anew before each activity is
     * built.
     */
    private void open(Constant.COMING_SITE site) {
        Session.site = site;
        Intent intent = new Intent()
                .putExtra(Constant.PATH_KEY, input.getPath())
                .putExtra(Constant.CONF_KEY, Constant.FILTER_STR[3]);
        controller = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        activity = controller.get();
        // Runs the queued background work first, then idle delivers what that work posted back to
        // the main looper.
        background.runAll();
        idle();
    }

    /**
     * Fails unless playback has started, then returns the URI the shadow player was given, which
     * tells which file is playing.
     */
    private Uri playing() {
        VideoPlayerGLSurfaceView videoView = activity.findViewById(R.id.videoGLSurfaceView);
        assertTrue(videoView.getPlayer().isPlaying());
        return shadowOf(videoView.getPlayer()).getSourceUri();
    }

    @Test
    public void pickedVideoIsProcessedIntoANewFileThatPlays() throws Exception {
        open(Constant.COMING_SITE.GALLERY);
        // The file that plays is a new file in MAIN_DIR named with FILE_PREFIX, holding the input
        // bytes unchanged because the generator here copies the input as it is.
        File made = new File(playing().getPath());
        assertEquals(new File(Constant.MAIN_DIR), made.getParentFile());
        assertTrue(made.getName().startsWith(Constant.FILE_PREFIX));
        assertArrayEquals(VideoActivityTest.VIDEO_BYTES, Files.readAllBytes(made.toPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoGLSurfaceView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop).getVisibility());

        // After a pause and resume, the same processed file must still be playing, rather than a
        // newly made one.
        controller.pause().resume();
        idle();
        assertEquals(made, new File(playing().getPath()));
    }

    @Test
    public void failedProcessingClosesTheScreenWithoutPlaying() {
        // This path has no file, so opening the input fails, the generator returns false and
        // processing throws.
        input = Uri.fromFile(new File(Constant.MAIN_DIR, "missing.mp4"));
        open(Constant.COMING_SITE.CAPTURE);
        assertTrue(activity.isFinishing());
        assertEquals("Could not process the video !", ShadowToast.getTextOfLatestToast());
        // No player is ever made, so getPlayer stays null.
        assertNull(((VideoPlayerGLSurfaceView) activity.findViewById(R.id.videoGLSurfaceView)).getPlayer());
    }

    @Test
    public void cameraVideoPlaysAsGiven() {
        open(Constant.COMING_SITE.CAMERA);
        assertEquals(input, playing());
    }

    @Test
    public void saveKeepsTheFileAndShareSendsIt() {
        open(Constant.COMING_SITE.CAMERA);
        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT, and the stream it
        // sends is the input URI itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(input, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(new File(input.getPath()).exists());
    }

    @Test
    public void deleteAsksFirst() {
        open(Constant.COMING_SITE.CAMERA);
        activity.findViewById(R.id.delete).performClick();
        // The negative button must leave both the file and the screen alone; only the positive
        // button deletes the file and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(input.getPath()).exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(input.getPath()).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        open(Constant.COMING_SITE.CAMERA);
        activity.findViewById(R.id.rate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The id in the URI is the app's package name, following AppRater's market URI format.
        assertEquals(Uri.parse("market://details?id=com.prireria.video.effects"), store.getData());
    }

    @Test
    public void rateDialogComesAtTheFifteenthUseAndEveryFifthAfter() {
        open(Constant.COMING_SITE.CAMERA);
        // The stored count is set to 8, so the loop's first call to manageRate is counted as use
        // 9.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(Constant.RATE_COUNT_KEY, 8).commit();
        for (int use = 9; use <= 21; use++) {
            // Comparing the latest dialog before and after a call tells whether that call showed a
            // new one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            RateManager.manageRate(activity);
            idle();
            // Within uses 9 to 21, only 15 and 20 pass this test: 10 is a multiple of 5 but below
            // 15, and 21 is not a multiple of 5.
            if (use >= 15 && use % 5 == 0) {
                assertNotSame("use " + use, before, ShadowAlertDialog.getLatestAlertDialog());
            } else {
                assertSame("use " + use, before, ShadowAlertDialog.getLatestAlertDialog());
            }
        }
    }
}
