/*
 * Robolectric tests that drive the game screen as a player would: launch it, accept the licence
 * dialog, click choice views, then advance the main looper so the next round is dealt. The static
 * helpers are shared with the menu tests. They find the choice that shows the main image by
 * comparing the drawable resource each ImageView was created from, and they read the latest custom
 * toast and the preferences file the game uses. Each test checks the feedback to a pick (toast
 * text, sound pool, vibrator, animations) and how settings written between rounds change it.
 */
package com.dratano.memorymatchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The four choice views, in the order choice() scans them, so a non-match pick is always the
	 * first differing one in this order.
	 */
	static final int[] CHOICES = { R.id.imagePosition1, R.id.imagePosition2, R.id.imagePosition3, R.id.imagePosition4 };

	/** Starts MainActivity as the launcher does, before any dialog is answered. */
	static MainActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent starts whatever activity the package declares as its
		// launcher, so launcher routing is tested as well.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher activity is not a MainActivity.
		Class<? extends MainActivity> launched = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
		// setup() runs create, start and resume, so the EULA dialog is already showing when this
		// returns.
		return Robolectric.buildActivity(launched, intent).setup().get();
	}

	/** Launches and accepts the EULA with OK, as a player does. */
	static MainActivity start() throws Exception {
		MainActivity activity = launch();
		// Right after launch the EULA is the latest dialog; the first test shows that OK closes it
		// and the first-time screen follows.
		ShadowDialog.getLatestDialog().findViewById(R.id.eulaDialogButtonOK).performClick();
		return activity;
	}

	static SharedPreferences settings() {
		// Same file name the preferences screen is told to use, so values written here are the
		// ones the game reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstants.SHARED_PREFERNCES_FILE_NAME, Context.MODE_PRIVATE);
	}

	/** The choice view that shows the main image, or, with match false, the first that does not. */
	static View choice(MainActivity activity, boolean match) {
		// Resource ids are compared, not views: with match true the result is the choice showing
		// the same drawable as the main image, with match false the first choice showing another.
		int main = shown(activity, R.id.imageDisplayed1);
		for (int id : CHOICES) {
			if ((shown(activity, id) == main) == match) {
				return activity.findViewById(id);
			}
		}
		// Reached when no choice fits, for example when no choice shows the main image.
		throw new AssertionError();
	}

	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.customToastText)).getText().toString();
	}

	static void waitForNextRound() {
		// Moves the main looper clock 2000 ms ahead so delayed posts run; the tests rely on the
		// next round being dealt within that time.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
	}

	static int shown(MainActivity activity, int viewId) {
		return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsDialogsAndDealsARound() throws Exception {
		MainActivity activity = launch();

		Dialog eula = ShadowDialog.getLatestDialog();
		String eulaText = ((TextView) eula.findViewById(R.id.eulaViewText)).getText().toString();
		assertTrue(eulaText.contains(ApplicationConstants.COMPANY_EMAIL));
		eula.findViewById(R.id.eulaDialogButtonOK).performClick();
		assertTrue(!eula.isShowing());
		Dialog firstTime = ShadowDialog.getShownDialogs().get(0);
		assertTrue(firstTime.isShowing());
		assertTrue(firstTime.findViewById(R.id.firstTimeScreenHelpText) != null);

		int main = shown(activity, R.id.imageDisplayed1);
		Set<Integer> choices = new HashSet<Integer>();
		for (int id : CHOICES) {
			choices.add(shown(activity, id));
		}
		// Four distinct resources means no image repeats among the choices, and the main one must
		// be among them.
		assertEquals(4, choices.size());
		assertTrue(choices.contains(main));
		assertNotEquals(0, main);
		// The action bar starts hidden; the back-key test shows how it is brought back.
		assertTrue(!activity.getActionBar().isShowing());
	}

	@Test
	public void rightPickCheersPlaysAndDealsANewRound() throws Exception {
		MainActivity activity = start();
		ShadowSoundPool sounds = shadowOf(activity.successSoundPool);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		List<String> messages = Arrays.asList(activity.getResources().getStringArray(R.array.successMessages));
		int[] successSounds = { R.raw.success_1, R.raw.success_2, R.raw.success_3, R.raw.success_4 };

		choice(activity, true).performClick();
		assertTrue(messages.contains(toastText()));
		// The test accepts any one of the four success sounds.
		assertTrue(sounds.wasResourcePlayed(successSounds[0]) || sounds.wasResourcePlayed(successSounds[1])
				|| sounds.wasResourcePlayed(successSounds[2]) || sounds.wasResourcePlayed(successSounds[3]));
		// 1000 ms on a right pick, against 200 ms on a wrong pick in the next test.
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
		// The first previous button is hidden right after the pick and shown once the next round
		// is dealt.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonPrevious1).getVisibility());

		// Written mid-game, after the first pick: the silent second pick proves these flags are
		// read when a pick is made, not only at launch.
		settings().edit().putBoolean("dratanoPlaySound", false).putBoolean("dratanoVibrate", false).commit();
		waitForNextRound();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPrevious1).getVisibility());
		// Clears the first pick's sound so it cannot satisfy the checks that nothing is played.
		sounds.clearPlayed();
		choice(activity, true).performClick();
		assertTrue(messages.contains(toastText()));
		for (int sound : successSounds) {
			assertTrue(!sounds.wasResourcePlayed(sound));
		}
		assertTrue(!shadowOf(vibrator).isVibrating());

		waitForNextRound();
		choice(activity, true).performClick();
		// The third right pick in a row draws from the consecutive-success messages instead of the
		// plain ones.
		assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.consecutiveSuccessMessages)).contains(toastText()));
	}

	@Test
	public void wrongPicksShakeThenHintThenGiveUp() throws Exception {
		// Stored as a string, the type the settings screen's list writes, and before start so the
		// first round uses a threshold of 2.
		settings().edit().putString("imageMatchNumberOfWrongTriesBeforeHint", "2").commit();
		MainActivity activity = start();
		View match = choice(activity, true);
		View wrong = choice(activity, false);

		// Trace with threshold 2: pick 1 plays the failure sound, vibrates 200 ms and shakes the
		// wrong view, with no hint yet. Pick 2 reaches the threshold and the match scales as a
		// hint. Pick 3 shows nothing, and pick 4 gives up with a toast and deals a new round.
		wrong.performClick();
		assertTrue(shadowOf(activity.failureSoundPool).wasResourcePlayed(R.raw.button_3));
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(wrong.getAnimation() instanceof TranslateAnimation);
		assertTrue(match.getAnimation() == null);

		wrong.performClick();
		assertTrue(match.getAnimation() instanceof ScaleAnimation);
		wrong.performClick();
		// Zero toasts means wrong picks stay silent on screen until the give-up message.
		assertEquals(0, ShadowToast.shownToastCount());
		wrong.performClick();
		assertEquals("Let's try another one!", toastText());
		waitForNextRound();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPrevious2).getVisibility());
	}

	@Test
	public void previousRedrawsTheEarlierRoundWhoseMatchStillScores() throws Exception {
		MainActivity activity = start();
		int main = shown(activity, R.id.imageDisplayed1);
		int[] choices = new int[4];
		for (int i = 0; i < 4; i++) {
			choices[i] = shown(activity, CHOICES[i]);
		}
		choice(activity, true).performClick();
		waitForNextRound();

		// The second previous button redraws the earlier round, with the main image and all four
		// choices back in their old positions.
		activity.findViewById(R.id.buttonPrevious2).performClick();
		assertEquals(main, shown(activity, R.id.imageDisplayed1));
		for (int i = 0; i < 4; i++) {
			assertEquals(choices[i], shown(activity, CHOICES[i]));
		}
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonPrevious1).getVisibility());
		choice(activity, true).performClick();
		// A right pick on the redrawn round still earns a success message.
		assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.successMessages)).contains(toastText()));
	}
}
