/*
 * Robolectric tests for the options menu and the dialogs and helpers around the game: settings,
 * first-time screen, licence, help, credits, quit, the back key, text-to-speech and a plain
 * message dialog. Menu picks are driven by filling a PopupMenu's menu with the activity's options
 * menu and calling onOptionsItemSelected directly. Screens that a pick starts are then built from
 * the intent the activity last started. Launching, picking and reading toasts and settings reuse
 * the helpers in MainActivityTest.
 */
package com.dratano.memorymatchlite;

import static com.dratano.memorymatchlite.MainActivityTest.choice;
import static com.dratano.memorymatchlite.MainActivityTest.launch;
import static com.dratano.memorymatchlite.MainActivityTest.settings;
import static com.dratano.memorymatchlite.MainActivityTest.start;
import static com.dratano.memorymatchlite.MainActivityTest.toastText;
import static com.dratano.memorymatchlite.MainActivityTest.waitForNextRound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDialogsTest {

	static boolean select(MainActivity activity, int itemId) {
		// A PopupMenu supplies a real Menu without an action bar; the anchor view only has to
		// exist in the layout.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.ad1)).getMenu();
		activity.onCreateOptionsMenu(menu);
		// Returns whether the activity handled the item; findItem gives null for an id the menu
		// lacks.
		return activity.onOptionsItemSelected(menu.findItem(itemId));
	}

	/** Picks a menu item and builds the screen that it starts. */
	static <T extends Activity> T open(MainActivity activity, int itemId, Class<T> screen) {
		select(activity, itemId);
		// getNextStartedActivity removes the intent it returns, so each call to open consumes one
		// started screen.
		return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	static String text(Dialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}

	@Test
	public void settingsAreStoredAndUsedByTheNextRound() throws Exception {
		MainActivity activity = start();
		ApplicationPreferencesActivity preferences = open(activity, R.id.menu_settings, ApplicationPreferencesActivity.class);
		((ListPreference) preferences.findPreference("imageMatchNumberOfWrongTriesBeforeHint")).setValue("1");
		((CheckBoxPreference) preferences.findPreference("dratanoPlaySound")).setChecked(false);
		// Setting values through the Preference objects writes them to the shared file at once, as
		// these reads from settings() confirm.
		assertEquals("1", settings().getString("imageMatchNumberOfWrongTriesBeforeHint", null));
		assertFalse(settings().getBoolean("dratanoPlaySound", true));

		choice(activity, true).performClick();
		waitForNextRound();
		View match = choice(activity, true);
		// After one right pick and a new round, a single wrong pick now plays no failure sound and
		// already scales the match, as threshold 1 and sound off require.
		choice(activity, false).performClick();
		assertFalse(shadowOf(activity.failureSoundPool).wasResourcePlayed(R.raw.button_3));
		assertTrue(match.getAnimation() instanceof ScaleAnimation);
	}

	@Test
	public void firstTimeScreenShowsOncePerVersionAndWritesTheGameDefaults() throws Exception {
		settings().edit().putBoolean("dratanoPlaySound", false).commit();
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Dialog screen = ShadowDialog.getShownDialogs().get(0);
		// False before the first launch and true after it shows that the first-time screen writes
		// the game defaults over stored values.
		assertTrue(settings().getBoolean("dratanoPlaySound", false));
		assertTrue(text(screen, R.id.firstTimeScreenHelpText).contains(first.get().getString(R.string.first_time_screen_help_text)));
		assertTrue(text(screen, R.id.firstTimeScreenWhatsNewText).contains(first.get().getString(R.string.first_time_screen_whats_new_text)));
		screen.findViewById(R.id.firstTimeScreenDialogButtonOK).performClick();
		assertFalse(screen.isShowing());
		first.destroy();

		settings().edit().putBoolean("dratanoPlaySound", false).commit();
		// Clears the record of shown dialogs so the loop below checks only the second launch.
		ShadowDialog.reset();
		launch();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog.findViewById(R.id.firstTimeScreenHelpText) == null);
		}
		// The false written before the second launch survives, so the defaults are written only
		// when the first-time screen shows.
		assertFalse(settings().getBoolean("dratanoPlaySound", true));
	}

	@Test
	public void eulaOkIsRememberedAndCancelClosesTheApp() throws Exception {
		MainActivity declined = launch();
		Dialog eula = ShadowDialog.getLatestDialog();
		String message = text(eula, R.id.eulaViewText);
		for (String value : new String[] { ApplicationConstants.COMPANY_NAME_ALL_CAPS, ApplicationConstants.COMPANY_NAME_INIT_CAPS,
				ApplicationConstants.APPLICATION_NAME_ALL_CAPS, ApplicationConstants.APPLICATION_NAME_INIT_CAPS,
				ApplicationConstants.COMPANY_EMAIL, ApplicationConstants.IMAGES_COPYRIGHT }) {
			assertTrue(message.contains(value));
		}
		eula.findViewById(R.id.eulaDialogButtonCancel).performClick();
		// Cancel finishes the activity, and the next launch shows the EULA again because nothing
		// was remembered.
		assertTrue(declined.isFinishing());

		ShadowDialog.reset();
		launch();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.findViewById(R.id.eulaViewText) != null);
		again.findViewById(R.id.eulaDialogButtonOK).performClick();

		ShadowDialog.reset();
		launch();
		// After OK, no dialog on the next launch carries EULA text.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog.findViewById(R.id.eulaViewText) == null);
		}
	}

	@Test
	public void helpMenuShowsHelpAndOkClosesIt() throws Exception {
		MainActivity activity = start();
		assertTrue(select(activity, R.id.menu_help));
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.HELP_MEMORY_MATCH_DASH_BOARD_TITLE), shadowOf(help).getTitle().toString());
		assertEquals(activity.getString(R.string.HELP_MEMORY_MATCH_DASH_BOARD), text(help, R.id.helpViewText));
		help.findViewById(R.id.helpDialogButtonOK).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void creditsShowTheLicenceAndTheButtonCloses() throws Exception {
		ApplicationCreditsActivity credits = open(start(), R.id.menu_credits, ApplicationCreditsActivity.class);

		// The licence view opens a simple EULA dialog; OK and Cancel both only close it here,
		// without finishing the credits screen.
		credits.findViewById(R.id.licenceInfoTextView).performClick();
		Dialog licence = ShadowDialog.getLatestDialog();
		assertTrue(text(licence, R.id.eulaSimpleViewText).contains(ApplicationConstants.APPLICATION_NAME_ALL_CAPS));
		licence.findViewById(R.id.eulaDialogButtonOK).performClick();
		assertFalse(licence.isShowing());
		credits.findViewById(R.id.licenceInfoTextView).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		second.findViewById(R.id.eulaDialogButtonCancel).performClick();
		assertFalse(second.isShowing());

		// The close button is found as the second child of the licence view's parent, so this
		// depends on the layout's child order.
		View button = ((ViewGroup) credits.findViewById(R.id.licenceInfoTextView).getParent()).getChildAt(1);
		button.performClick();
		assertTrue(credits.isFinishing());
	}

	@Test
	public void quitFinishesWithResultTwoAndCleansUp() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		select(activity, R.id.menu_quit);
		// Quit finishes with result code 2; the controller then runs the rest of the lifecycle to
		// show that teardown completes without throwing.
		assertEquals(2, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void backNeverLeavesButPointsToTheMenuAndHelp() throws Exception {
		MainActivity activity = start();
		// Two presses leave the action bar hidden. The third shows the quit hint toast and the
		// action bar, and four more (seven in all) open the help dialog, while the activity never
		// finishes.
		activity.onBackPressed();
		activity.onBackPressed();
		assertFalse(activity.getActionBar().isShowing());
		activity.onBackPressed();
		assertEquals(ApplicationConstants.USE_SETTINGS_MENU_TO_QUIT_STR, toastText());
		assertTrue(activity.getActionBar().isShowing());
		for (int i = 0; i < 4; i++) {
			activity.onBackPressed();
		}
		assertEquals(activity.getString(R.string.HELP_MEMORY_MATCH_DASH_BOARD), text(ShadowDialog.getLatestDialog(), R.id.helpViewText));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void speakReachesTextToSpeechAndStopMakesANewEngine() {
		// Text spoken before the engine reports SUCCESS is held and spoken in onInit, while later
		// text goes straight to the engine. After stopTTS shuts it down, the next speak makes a
		// new engine and waits for its init again.
		TextToSpeechHelper helper = TextToSpeechHelper.getInstance(RuntimeEnvironment.getApplication());
		helper.speak("match");
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertNull(shadowOf(engine).getLastSpokenText());
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("match", shadowOf(engine).getLastSpokenText());
		helper.speak("next");
		assertEquals("next", shadowOf(engine).getLastSpokenText());
		helper.stopTTS();
		assertTrue(shadowOf(engine).isShutdown());
		helper.speak("again");
		TextToSpeech newEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertNotSame(engine, newEngine);
		shadowOf(newEngine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("again", shadowOf(newEngine).getLastSpokenText());
	}

	@Test
	public void messageDialogShowsTitleAndMessageAndCancelCloses() throws Exception {
		MainActivity activity = start();
		ApplicationHelper.showDialogCancelButton(activity, "Title", "Message", "Close");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog dismisses itself through a message posted on the main looper after the click,
		// so the looper must idle before isShowing turns false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
