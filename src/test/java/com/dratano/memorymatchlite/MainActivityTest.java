package com.dratano.memorymatchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final int[] CHOICES = { R.id.imagePosition1, R.id.imagePosition2, R.id.imagePosition3, R.id.imagePosition4 };

	/** Starts MainActivity as the launcher does, before any dialog is answered. */
	static MainActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends MainActivity> launched = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
		return Robolectric.buildActivity(launched, intent).setup().get();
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
		assertEquals(4, choices.size());
		assertTrue(choices.contains(main));
		assertNotEquals(0, main);
		assertTrue(!activity.getActionBar().isShowing());
	}
}
