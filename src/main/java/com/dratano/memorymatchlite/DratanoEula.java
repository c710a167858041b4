/*
 * Shows the licence once per app version: show reads the installed versionName, builds a
 * preference key from it and opens the licence dialog only if that key is not yet true in the
 * default shared preferences. OK stores true under the key and closes the dialog; Cancel finishes
 * the host activity. The activity, version info and dialog live in static fields, so the
 * constructor and show must run before either listener fires.
 */
package com.dratano.memorymatchlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DratanoEula
{
	static String eulaVersionNameKey = "";
	private static String EULA_PREFIX = "dratano_image_match_eula_test2_";
	private static Activity mActivity;
	static Dialog eulaDialog;
	private static PackageInfo versionInfo;
	private static PackageInfo packageInfo = null;
	private static SharedPreferences prefs;

	public DratanoEula(Activity context)
	{
		mActivity = context;
	}

	private PackageInfo getPackageInfo()
	{
		try
		{
			// On NameNotFoundException the previous value of the static field is returned, which
			// is null before any successful lookup.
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

		// With versionName 1.2 the key is dratano_image_match_eula_test2_1.2, so each new
		// versionName shows the licence again.
		eulaVersionNameKey = EULA_PREFIX + versionInfo.versionName;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

		boolean hasBeenShown = prefs.getBoolean(eulaVersionNameKey, false);

		if (!hasBeenShown)
		{
			String title = mActivity.getString(R.string.app_name) + " v" + versionInfo.versionName;
			String message = mActivity.getString(R.string.app_update) + "\n\n" + mActivity.getString(R.string.app_eula);
			message = String.format(message, ApplicationConstants.COMPANY_NAME_ALL_CAPS, ApplicationConstants.COMPANY_NAME_INIT_CAPS, ApplicationConstants.APPLICATION_NAME_ALL_CAPS, ApplicationConstants.APPLICATION_NAME_INIT_CAPS, ApplicationConstants.COMPANY_EMAIL, ApplicationConstants.IMAGES_COPYRIGHT );

			eulaDialog = new Dialog(mActivity);
			eulaDialog.setContentView(R.layout.eula_view);
			eulaDialog.setTitle(title);
			// Closing by back leaves the key unset, so the dialog returns on the next show.
			eulaDialog.setCancelable(true);
			TextView text = (TextView) eulaDialog.findViewById(R.id.eulaViewText);
			text.setText(message);

			Button dialogButtonOK = (Button) eulaDialog.findViewById(R.id.eulaDialogButtonOK);
			Button dialogButtonCancel = (Button) eulaDialog.findViewById(R.id.eulaDialogButtonCancel);
			dialogButtonOK.setOnClickListener(eulaDialogButtonOKOnClickListener);
			dialogButtonCancel.setOnClickListener(eulaDialogButtonCancelClickListener);

			eulaDialog.show();
		}
	}

	static View.OnClickListener eulaDialogButtonOKOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			eulaVersionNameKey = EULA_PREFIX + versionInfo.versionName;

			// Mark this version as read.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(eulaVersionNameKey, true);
			// commit writes synchronously, so the flag is stored before the dialog closes.
			editor.commit();
			eulaDialog.dismiss();
		}

	};

	static View.OnClickListener eulaDialogButtonCancelClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View view)
		{
			// The key stays unset, so the licence is offered again the next time show runs.
			mActivity.finish();
		}

	};

}
