package com.dratano.memorymatchlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Same per-version pattern as the EULA but with its own key prefix, so the two flags are tracked
 * separately.
 */
public class DratanoFirstTimeScreen
{
	static String firstTimeScreenVersionNameKey = "";
	private static String FIRST_TIME_SCREEN_PREFIX = "dratano_first_time_screen_";
	private static Activity mActivity;
	static Dialog firstTimeScreenDialog;
	private static PackageInfo versionInfo;
	private static PackageInfo packageInfo = null;
	private static SharedPreferences prefs;

	public DratanoFirstTimeScreen(Activity context)
	{
		mActivity = context;
	}

	private PackageInfo getPackageInfo()
	{
		try
		{
			packageInfo = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(),
					PackageManager.GET_ACTIVITIES);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return packageInfo;
	}

	public void show()
	{
		versionInfo = getPackageInfo();

		firstTimeScreenVersionNameKey = FIRST_TIME_SCREEN_PREFIX + versionInfo.versionName;

		// Assigned to the static field because the OK listener commits through it; show must run
		// before that listener. The file is the one the game and the settings screen read.
		prefs = mActivity.getSharedPreferences(ApplicationConstants.SHARED_PREFERNCES_FILE_NAME, Activity.MODE_PRIVATE);

		boolean hasBeenShown = prefs.getBoolean(firstTimeScreenVersionNameKey, false);

		SharedPreferences.Editor editor = prefs.edit();
		
		if (!hasBeenShown)
		{
			// Only writes the hint default when the configured count is below 2, so a stored value
			// otherwise stays untouched.
			if (ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_INT < 2)
				editor.putInt(ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_INT_KEY, ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_DEFAULT);
			// Sound and vibration are turned back on for each new version, before the dialog is
			// seen.
			editor.putBoolean(ApplicationConstants.PLAY_SOUND_KEY, true);
			editor.putBoolean(ApplicationConstants.VIBRATE_KEY, true);
			// These defaults are committed even if the dialog is never closed.
			editor.commit();
			
			String title = mActivity.getString(R.string.app_name) + " v" + versionInfo.versionName;
			String firstTimeScreenHelpText = mActivity.getString(R.string.app_update) + "\n\n" + mActivity.getString(R.string.first_time_screen_help_text);
			String firstTimeScreenWhatsNewText = mActivity.getString(R.string.app_update) + "\n\n" + mActivity.getString(R.string.first_time_screen_whats_new_text);
			
			firstTimeScreenDialog = new Dialog(mActivity);
			firstTimeScreenDialog.setContentView(R.layout.first_time_screen_view);
			firstTimeScreenDialog.setTitle(title);
			firstTimeScreenDialog.setCancelable(true);
			TextView helpTextView = (TextView) firstTimeScreenDialog.findViewById(R.id.firstTimeScreenHelpText);
			helpTextView.setText(firstTimeScreenHelpText);
			TextView whatsNewTextView = (TextView) firstTimeScreenDialog.findViewById(R.id.firstTimeScreenWhatsNewText);
			whatsNewTextView.setText(firstTimeScreenWhatsNewText);

			Button dialogButtonOK = (Button) firstTimeScreenDialog.findViewById(R.id.firstTimeScreenDialogButtonOK);
			dialogButtonOK.setOnClickListener(firstTimeScreenDialogButtonOKOnClickListener);
			// Closing by cancel also marks this version as seen, so the defaults above are not forced
			// again over the user's later choices.
			firstTimeScreenDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					prefs.edit().putBoolean(firstTimeScreenVersionNameKey, true).commit();
				}
			});

			firstTimeScreenDialog.show();
		}
	}

	static View.OnClickListener firstTimeScreenDialogButtonOKOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// The shown flag is set on OK here and on cancel by the dialog's cancel listener.
			firstTimeScreenVersionNameKey = FIRST_TIME_SCREEN_PREFIX + versionInfo.versionName;

			// Mark this version as read.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(firstTimeScreenVersionNameKey, true);
			editor.commit();
			firstTimeScreenDialog.dismiss();
		}

	};

}
