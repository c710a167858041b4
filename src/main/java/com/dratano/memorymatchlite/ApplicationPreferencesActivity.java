package com.dratano.memorymatchlite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: stores hint count, sound and vibration in the file that MainActivity reads.
 */
public class ApplicationPreferencesActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before addPreferencesFromResource, or the preferences bind to the default file
		// instead.
		getPreferenceManager().setSharedPreferencesName(ApplicationConstants.SHARED_PREFERNCES_FILE_NAME);
		addPreferencesFromResource(R.xml.preferences);
	}
}
