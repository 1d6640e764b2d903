/*
 * Holds the app's shared constants: preference keys, folder and file paths on external storage,
 * request codes, size limits, menu tags, source and edit-mode enums, and a table of filter recipe
 * strings. Every member is static, and the path strings are built once, when the class is first
 * loaded, from the external storage root returned at that moment. Those paths do not follow a
 * later change of the storage root during the same process. Callers pick filter recipes by their
 * position in the table, so its order is part of its contract.
 */
package com.prireria.video.effects.utils;

import android.os.Environment;

import com.prireria.video.effects.R;

import java.io.File;

/**
 * Nothing here holds per-object state, so the constants are read through the class name.
 */
public class Constant {
	// store share parameters setup
	public static final String APP_SETUP = "SETUP";
	public static final String APP_SETUP_VERSION = "1.0.0";
	public static final String PATH_KEY = "PATH_KEY";
	public static final String RES_NAME = "RES_NAME";
	public static final String PHOTO_ID = "PHOTO_ID";

	public static final String FILE_PREFIX = "CA";
	public static final String RES_PREFIX = "RESF_";
	/**
	 * This is the folder name that MAIN_DIR and EDITOR_DIR both join under the storage root.
	 */
	public static final String MAIN_DIR_NAME = "VIDEO_CA";

	public static final String CONF_KEY = "CONF_KEY";
	public static final String RATE_COUNT_KEY = "RATE_COUNT";
	public static final int RATE_MAX_COUNT = 15;
	public static final int RATE_STEP = 5;

	public static final String DEV_ID = "Camera Vision";

	/**
	 * Built by string concatenation with the storage root File. If the root were
	 * /storage/emulated/0, this would be /storage/emulated/0/VIDEO_CA with no trailing separator,
	 * so a caller must add File.separator before any file name.
	 */
	public static final String MAIN_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ MAIN_DIR_NAME;
	/**
	 * Holds the same string as MAIN_DIR, because it joins the same root, separator and folder
	 * name. The two are still separate constants, so editing one leaves the other unchanged.
	 */
	public static final String EDITOR_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ MAIN_DIR_NAME;
	/**
	 * Follows the MAIN_DIR rule. With the example root above, this gives
	 * /storage/emulated/0/VIDEO_CA/camera_tmp.jpg. The name is fixed, so each new capture written
	 * here reuses the same file.
	 */
	public static final String CAMERA_TMP_IMAGE_PATH = MAIN_DIR
			+ File.separator + "camera_tmp.jpg";
	/**
	 * Sits beside the temporary image in MAIN_DIR under its own fixed name, so the image and video
	 * temporaries do not collide.
	 */
	public static final String CAMERA_TMP_VIDEO_PATH = MAIN_DIR
			+ File.separator + "video_tmp.3gp";
	public static final String MIME_JPG = "image/jpg";
	/**
	 * Unlike MAIN_DIR, this ends with a separator, so a file name can be appended directly. With
	 * the example root it becomes /storage/emulated/0/VIDEO_CA/TMP/.
	 */
	public static final String TMP_DIR = MAIN_DIR + File.separator + "TMP"
			+ File.separator;
	public static final int PHOTO_SELECT_CODE = 1;

	/**
	 * Width and height share the same limit of 1200, so the bound is the same in both directions.
	 */
	public static final int MAX_WIDTH = 1200;
	public static final int MAX_HEIGHT = 1200;

	public static final int THUMBNAIL_SIZE = 100;

	// Menu item tag
	public static final String MENU_ITEM_CAMERA = "CAMERA";
	public static final String MENU_ITEM_EDIT = "EDIT";
	public static final String MENU_ITEM_VC = "VC";
	public static final String MENU_ITEM_NORMAL = "NORMAL";
	public static final String MENU_ITEM_LIKE = "LIKE";
	public static final String MENU_ITEM_SAVE = "SAVE";
	/**
	 * Tags are plain strings, so any code that matches the share item must compare against the
	 * value GSHARE rather than the constant's name.
	 */
	public static final String MENU_ITEM_SHARE = "GSHARE";

	// bottom menu - select action thumbnail
	public static final int[] FILTER_MENU = { R.drawable.ic_filter_test,
			R.drawable.ic_filter_test, R.drawable.ic_filter_test,
			R.drawable.ic_filter_test };

	// cropimage - second opt
	public static enum COMING_SITE {
		/**
		 * COMING_SITE has three values and CAPTURE_SITE has two. CAMERA has ordinal 2 in
		 * COMING_SITE but ordinal 1 in CAPTURE_SITE, so converting between the two enums has to go
		 * by name, not by ordinal.
		 */
		GALLERY, CAPTURE, CAMERA
	}

	public static enum CAPTURE_SITE {
		GALLERY, CAMERA
	}

	// image edit mode
	public static enum EDIT_MODE {
		/**
		 * Three edit modes; adding or reordering values changes their ordinals for any code that
		 * relies on them.
		 */
		CROP, IMAGE, GPU
	}

	/**
	 * The flip directions are plain int codes 0 and 1 rather than an enum, so nothing stops
	 * another int being passed where a direction is expected.
	 */
	public static final int FLIP_HORIZONTAL = 0;
	public static final int FLIP_VERTICAL = 1;

	/**
	 * This path and PHOTO_TMP_DIR sit under a top-level folder separate from MAIN_DIR. Both end
	 * with a separator and differ only in their last folder, RES or TMP. Like the others, they are
	 * fixed when the class loads.
	 */
	public static final String PHOTO_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "FACESTEAL"
			+ File.separator + "RES" + File.separator;
	public static final String PHOTO_TMP_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "FACESTEAL"
			+ File.separator + "TMP" + File.separator;

	// for 3d demo
	public static final String CAMERA3D_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "FACESTEAL"
			+ File.separator;

	/**
	 * Forty recipe strings, each a sequence of @-prefixed steps followed by their arguments. In
	 * curve steps, each channel letter is followed by a list of bracketed number pairs, most
	 * running from (0, 0) to (255, 255). The numbered comments count from 1 while the array counts
	 * from 0, so the entry commented 6 BW is at index 5 and the last, 40 B-BALL, is at index 39. A
	 * caller choosing by position must stay within 0 to 39, and inserting an entry shifts every
	 * later index.
	 */
	public static final String[] FILTER_STR = {
			
			// 1 SPOTLIGHT
			"@beautify face 1 @blend softlight texture1.jpg 100 @curve R(0, 0)(167, 86)(255, 255)G(0, 0)(164, 87)(255, 255)B(0, 0)(84, 175)(133, 117)(148, 180)(255, 255)RGB(0, 0)(135, 122)(255, 255)",
			
			// 2 NEWLOOK
			"@beautify face 1 @blend softlight texture1.jpg 100 @vignette 0.33 0.5 @adjust contrast 0.71 @curve R(0, 0)(159, 74)(255, 255)G(0, 0)(111, 103)(121, 117)(255, 255)B(0, 0)(81, 119)(132, 196)(255, 255)RGB(0, 0)(130, 103)(191, 180)(255, 255)",
			
			// 3 COLORFADE
			"@beautify face 1 @blend softlight texture1.jpg 100 @vignette 0.33 0.5 @curve R(0, 0)(52, 35)(82, 94)(162, 121)(255, 255)G(0, 0)(114, 97)(116, 98)(181, 143)(255, 255)B(0, 0)(28, 127)(51, 141)(154, 173)(200, 197)(255, 255)RGB(0, 0)(146, 90)(199, 162)(255, 255)",
			
			// 4 ARMY
			"@beautify face 1 @blend lighten texture_m2.png 100 @pixblend vividlight 74 74 105 255 100 @curve R(0, 0)(183, 101)(255, 255)G(0, 0)(165, 132)(255, 255)B(0, 0)(138, 125)(255, 255)RGB(0, 0)(125, 114)(255, 255)",
			
			// 5 LATEST
			"@blend lighten texture_m3.jpg 100 @adjust shadowhighlight 17 200 @vignette 0.41 0.23 @curve R(0, 0)(156, 100)(255, 255)G(0, 0)(162, 114)(255, 255)B(0, 0)(70, 105)(130, 121)(148, 113)(173, 108)(188, 151)(205, 180)(255, 255)",
			
			// 6 BW
			"@vignette 0.41 0.23 @vigblend colorbw 74 76 101 255 80 0 0 0.5 0.5 3",
			
			// 7 ALI
			"@beautify face 1 @pixblend lighten 106 70 38 255 100",
			
			// 8 ISABELLA
			"@beautify face 1 @pixblend hue 42 37 17 255 100 @vignette 0.58 0.35",
			
			// 9 CLOUDY
			"@beautify face 1 @pixblend hue 72 62 54 255 100 @vignette 0.58 0.35",
			
			// 10 CRY
			"@beautify face 1 @pixblend lighten 125 90 68 255 100 @vignette 0.58 0.35",
			
			// 11 GREEN
			"@beautify face 1 @pixblend lighten 69 71 45 255 100 @vignette 0.58 0.35 @curve R(0, 0)(141, 46)(255, 255)G(0, 0)(105, 35)(255, 255)B(0, 0)(119, 47)(255, 255)RGB(0, 0)(117, 105)(255, 255)",
			
			// 12 ELETRIC
			"@beautify face 1 @pixblend linearlight 51 109 124 255 100 @vignette 0.58 0.35",
			
			// 13 DULL
			"@beautify face 1 @krblend vividlight dark_night.jpg 100 @vignette 0.58 0.35",
			
			// 14 CARTOON
			"@beautify face 1 @style edge 0.65 1.05",
			
			// 15 SKETCH
			"@beautify face 1 @style sketch 0.69",
			
			// 16 SOLARIZE
			"@beautify face 1 780 1024",
			
			// 17 FAIRNESS#1
			"@beautify face 1 @curve R(0, 0)(194, 250)(255, 255)G(0, 0)(168, 200)(255, 255)B(0, 0)(208, 250)(255, 255)RGB(0, 0)(20, 30)(255, 255) ",
			
			// 18 SUNSET#1
			"@beautify face 1 @curve R(0, 0)(95, 151)(255, 255)G(0, 0)(137, 165)(255, 255)B(0, 0)(173, 148)(255, 255)RGB(0, 0)(148, 121)(255, 255) ",
			
			// 19 AUTUMN#1
			"@beautify face 1 @curve R(0, 0)(43, 77)(56, 104)(100, 166)(255, 255)G(0, 0)(35, 53)(255, 255)B(0, 0)(110, 123)(255, 212)",
			
			// 20 MORNING#1
			"@beautify face 1 @curve R(0, 0)(199, 218)(255, 255)G(0, 0)(79, 62)(255, 255)B(0, 0)(105, 106)(255, 255)RGB(0, 0)(181, 151)(255, 255)",
			
			// 21 SPRING#1
			"@beautify face 1 @curve R(0, 0)(103, 58)(119, 92)(255, 255)G(0, 0)(240, 227)(255, 255)B(0, 0)(92, 156)(255, 255)RGB(0, 0)(105, 87)(255, 255) ",

			// 22 FAIRNESS#2
			"@curve R(0, 0)(111, 153)(255, 255)G(0, 0)(178, 149)(255, 255)B(0, 0)(172, 127)(255, 255)RGB(0, 0)(132, 146)(255, 255) ",
			
			// 23 SUNSET#2
			"@beautify face 1 @curve R(0, 0)(154, 89)(255, 255)RGB(0, 0)(97, 138)(255, 255)",
			
			// 24 AUTUMN#2
			"@beautify face 1 @curve R(0, 0)(122, 143)(255, 255)G(0, 0)(100, 146)(255, 255)B(0, 0)(157, 137)(255, 255)RGB(0, 0)(87, 129)(255, 255) ",
			
			// 25 MORNING#2
			"@beautify face 1 @curve R(0, 0)(149, 106)(255, 255)G(0, 0)(151, 100)(255, 255)B(0, 0)(148, 103)(255, 255)RGB(0, 0)(71, 132)(255, 255) ",
			
			// 26 SPRING#2
			"@beautify face 1 @curve R(0, 0)(106, 146)(255, 255)G(0, 0)(108, 145)(255, 255)B(0, 0)(82, 145)(255, 255)RGB(0, 0)(102, 146)(255, 255)",

			// 27 MONOCHROME
			"@beautify face 1  @curve R(0, 0)(210, 156)(255, 255)G(0, 0)(173, 146)(255, 255)B(0, 0)(188, 229)(255, 255)RGB(0, 0)(86, 165)(255, 255) ",

			// 28 NORLANDER
			"@beautify face 1 @adjust saturation 0 ",

			// 29 BISEXTUS
			"@style crosshatch 0.006 0.003 ",

			// 30 SOLITUDO
			"@curve R(0, 0)(129, 113)(255, 255)G(0, 0)(167, 145)(255, 255)B(0, 0)(168, 145)(255, 255)RGB(0, 0)(76, 154)(255, 255) ",

			// 31 CARLIGHT
			"@beautify face 1 @curve R(0, 0)(76, 138)(255, 255)RGB(0, 0)(89, 159)(255, 255)",
			
			// 32 ETHEREAL
			"@beautify face 1 @curve R(0, 0)(137, 100)(255, 255)G(0, 0)(168, 129)(255, 255)B(0, 0)(100, 140)(255, 255)RGB(0, 0)(95, 176)(255, 255) ",
			
			// 33 GOTHIC
			"@curve G(0, 0)(151, 160)(255, 255)B(0, 0)(71, 168)(255, 255)RGB(0, 0)(71, 151)(255, 255) ",

			// 34 LIME-K
			"@beautify face 1 @curve R(0, 0)(234, 180)(255, 255)G(0, 0)(153, 127)(255, 255)B(0, 0)(223, 207)(255, 255)RGB(0, 0)(109, 156)(255, 255) ",

			// 35 BLOOD
			"@beautify face 1 @curve R(0, 0)(180, 81)(255, 255)G(0, 0)(196, 138)(255, 255)B(0, 0)(173, 103)(255, 255)RGB(0, 0)(95, 197)(255, 255) ",
			
			// 36 RAYBAN			
			"@beautify face 1 @curve R(0, 0)(122, 207)(255, 255)G(0, 0)(183, 184)(255, 255)B(0, 0)(154, 122)(255, 255)RGB(0, 0)(62, 168)(255, 255) ",
			
			// 37 COOL
			"@beautify face 1  @curve G(0, 0)(215, 197)(255, 255)RGB(0, 0)(87, 146)(255, 255) ",

			// 38 EVENING
			"@beautify face 1 @curve R(0, 0)(164, 229)(255, 255)G(0, 0)(129, 188)(255, 255)B(0, 0)(205, 129)(255, 255)RGB(0, 0)(57, 117)(255, 255) ",

			// 39 FAIRNESS#3
			"@beautify face 1 @curve R(0, 0)(148, 119)(255, 255)G(0, 0)(239, 221)(255, 255)B(0, 0)(184, 132)(255, 255)RGB(0, 0)(173, 208)(255, 255) ",
			
			// 40 B-BALL
			"@beautify face 1 @curve R(0, 0)(38, 97)(208, 143)(255, 255)G(0, 0)(30, 63)(164, 109)(255, 255)B(0, 0)(86, 44)(114, 66)(130, 103)(255, 255)RGB(0, 0)(78, 119)(255, 255) ",
	};

}
