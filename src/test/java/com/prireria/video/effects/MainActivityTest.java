/*
 * Checks that each launcher button opens VideoActivity, and that VideoActivity, once set up,
 * starts the matching request for a result: the camera capture action for record and a video
 * content picker for gallery. The site reaches VideoActivity through the shared Session.site that
 * the button sets, not through the intent.
 */
package com.prireria.video.effects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Taps a launcher button and returns what the VideoActivity it opens asks for. */
    private Intent requestAfterTapping(int buttonId) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(buttonId).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        // Building VideoActivity with the intent that was started runs its setup, after which its
        // shadow holds the request it started for a result.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();
        return shadowOf(video).getNextStartedActivityForResult().intent;
    }

    @Test
    public void recordAsksForTheCameraAndGalleryForThePicker() {
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, requestAfterTapping(R.id.captureBtn).getAction());
        Intent pick = requestAfterTapping(R.id.galleryBtn);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
    }
}
