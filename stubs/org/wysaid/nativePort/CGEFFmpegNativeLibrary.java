/*
 * Stand-in for the GPU filter library's native video generator (FFmpeg and OpenGL, not served by
 * any registry here). No filter is rendered: the input video is written to the output unchanged.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CGEFFmpegNativeLibrary {

    public static boolean generateVideoWithFilter(String outputFilename, String inputFilename, String filterConfig,
                                                  float filterIntensity, Bitmap blendImage,
                                                  CGENativeLibrary.TextureBlendMode blendMode, float blendIntensity) {
        try (InputStream in = new FileInputStream(inputFilename);
             OutputStream out = new FileOutputStream(outputFilename)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
