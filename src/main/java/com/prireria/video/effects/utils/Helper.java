package com.prireria.video.effects.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.wysaid.nativePort.CGEFFmpegNativeLibrary;
import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;

public class Helper {

	/**
	 * The file path behind a content URI, from the MediaStore data column; a URI the content
	 * resolver has no row for (a file URI) gives its own path.
	 */
	public static String getPathFromURI(Context context, Uri contentUri) {
		String[] projection = { MediaStore.Video.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
		if (cursor == null) {
			return contentUri.getPath();
		}
		try {
			if (!cursor.moveToFirst()) {
				return contentUri.getPath();
			}
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes the video at path with the filter config applied (none when config is null) to a
	 * new file under MAIN_DIR and returns that file's path. Runs off the UI thread.
	 */
	public static String saveVideo(String path, String config, Context context) throws Exception {
		String outPath = Constant.MAIN_DIR + File.separator + Constant.FILE_PREFIX + System.currentTimeMillis() + ".mp4";
		if (!CGEFFmpegNativeLibrary.generateVideoWithFilter(outPath, path, config, 1.0f, null,
				CGENativeLibrary.TextureBlendMode.CGE_BLEND_MIX, 0.0f)) {
			throw new Exception("Could not process the video " + path);
		}
		return outPath;
	}
}
