/*
 * Checks Helper.getPathFromURI both ways. A content URI with a MediaStore row returns that row's
 * data column, and a file URI with no registered cursor returns the URI's own path.
 */
package com.prireria.video.effects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.prireria.video.effects.utils.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void pathFromUriReadsTheMediaStoreRowOrTheFileUri() {
        Context context = RuntimeEnvironment.getApplication();
        Uri content = Uri.parse("content://gallery.test/video/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Video.Media.DATA));
        row.setResults(new Object[][] {{"/storage/DCIM/clip.mp4"}});
        shadowOf(context.getContentResolver()).setCursor(content, row);
        assertEquals("/storage/DCIM/clip.mp4", Helper.getPathFromURI(context, content));

        // No cursor is registered for this URI, so the resolver query gives null and the method
        // falls back to getPath.
        assertEquals("/storage/DCIM/other.mp4", Helper.getPathFromURI(context, Uri.parse("file:///storage/DCIM/other.mp4")));
    }
}
