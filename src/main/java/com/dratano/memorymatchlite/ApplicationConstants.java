/*
 * Gathers values shared across the app: resource lookup parts, the six names put into the licence
 * text, the preference file name and keys, user-facing strings, and mode, hint, choice and grid
 * numbers. The fields from the mode strings down are not final, so any code may reassign them at
 * run time.
 */
package com.dratano.memorymatchlite;

public class ApplicationConstants
{
	public static final String PACKAGE_NAME = "com.dratano.memorymatchlite";
	public static final String RESOURCE_TYPE = "drawable";
	public static final String IMAGE_NAME_PREFIX = "img_";

	/**
	 * These six values are passed, in this order, as the format arguments for the licence text by
	 * both the credits screen and the licence dialog.
	 */
	public static final String COMPANY_NAME_INIT_CAPS = "Bluefin Apps Studio";
	public static final String COMPANY_NAME_ALL_CAPS = "BLUEFIN APPS STUDIO";
	public static final String APPLICATION_NAME_INIT_CAPS = "Bluefin Image Match";
	public static final String APPLICATION_NAME_ALL_CAPS = "BLUEFIN IMAGE MATCH";
	public static final String COMPANY_EMAIL = "info@bluefin.example";
	public static final String IMAGES_COPYRIGHT = "GraphicsFactory.com";

	/**
	 * The first-time screen opens this file in private mode and writes the sound, vibrate and hint
	 * defaults into it.
	 */
	public static final String SHARED_PREFERNCES_FILE_NAME = "com.dratano.memorymatch_preferences";
	public static final String PLAY_SOUND_KEY = "dratanoPlaySound";
	public static final String VIBRATE_KEY = "dratanoVibrate";

	public static final String TRY_ANOTHER_ONE_STR = "Let's try another one!";
	public static final String USE_SETTINGS_MENU_TO_QUIT_STR = "Please use Menu or Actionbar to quit";

	public static final String NO_OF_WRONG_TRIES_BEFORE_HINT_KEY = "imageMatchNumberOfWrongTriesBeforeHint";
	public static final String NO_OF_WRONG_TRIES_BEFORE_HINT_INT_KEY = "imageMatchNumberOfWrongTriesBeforeHintInt";

	public static String APPLICATION_MODE_FREE 			= "free";
	public static String APPLICATION_MODE_COMMERCIAL 	= "commercial";
	public static String APPLICATION_MODE_ENTERPRISE	= "enterprise";
	public static String APPLICATION_MODE_DEBUG 		= "debug";
	
	/**
	 * One of the mode constants above.
	 */
	public static String APPLICATION_MODE 				= APPLICATION_MODE_ENTERPRISE;
	public static int NO_OF_WRONG_TRIES_BEFORE_HINT 	= 4;
	/**
	 * The first-time screen writes the default of 2 under its key only while this is below 2; at 4
	 * nothing is written.
	 */
	public static int NO_OF_WRONG_TRIES_BEFORE_HINT_INT = 4;
	public static int NO_OF_WRONG_TRIES_BEFORE_HINT_DEFAULT = 2;
	public static int MAX_WRONG_TRIES_ALLOWED			= 6;

	public static boolean playSound = true;
	public static boolean vibrate = true;

	public static int MODE_CURRENT = 1;
	public static int MODE_PREVIOUS = 2;

	public static int NUMBER_OF_CHOICES = 4;
	public static int GRID_SIZE = 2;

}
