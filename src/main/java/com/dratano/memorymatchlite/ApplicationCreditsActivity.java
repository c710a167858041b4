/*
 * Shows the credits layout, opens the licence text in a dialog when its licence line is tapped,
 * and closes the screen from its button handler.
 */
package com.dratano.memorymatchlite;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ApplicationCreditsActivity extends Activity
{

	TextView licenceInfoTextView;
	String message = "";
	/**
	 * Replaced by a new dialog on each tap, so the field only tracks the latest one, which the
	 * close listener dismisses.
	 */
	Dialog eulaDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_credits);
		licenceInfoTextView = (TextView) findViewById(R.id.licenceInfoTextView);
		licenceInfoTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCustomDialog();
			}
		});
	}
	
	private void showCustomDialog()
	{
		message = getString(R.string.app_eula);
		// The six arguments follow the same order as in the licence dialog shown at start-up, so
		// the placeholders in app_eula must match that order.
		message = String.format(message, ApplicationConstants.COMPANY_NAME_ALL_CAPS, ApplicationConstants.COMPANY_NAME_INIT_CAPS, ApplicationConstants.APPLICATION_NAME_ALL_CAPS, ApplicationConstants.APPLICATION_NAME_INIT_CAPS, ApplicationConstants.COMPANY_EMAIL, ApplicationConstants.IMAGES_COPYRIGHT );
		 
		String title = getString(R.string.app_name);
		eulaDialog = new Dialog(ApplicationCreditsActivity.this);
		eulaDialog.setContentView(R.layout.eula_simple_view);
		eulaDialog.setTitle(title);
		// Cancelable, so the back key also closes it, just as either button does.
		eulaDialog.setCancelable(true);
		TextView text = (TextView) eulaDialog.findViewById(R.id.eulaSimpleViewText);
		text.setText(message);
		 
		// Both buttons only close the dialog; the licence is accepted at start-up, not here.
		Button buttonOK = (Button) eulaDialog.findViewById(R.id.eulaDialogButtonOK);
		Button buttonCancel = (Button) eulaDialog.findViewById(R.id.eulaDialogButtonCancel);
		View.OnClickListener closeListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				eulaDialog.dismiss();
			}
		};
		buttonOK.setOnClickListener(closeListener);
		buttonCancel.setOnClickListener(closeListener);

		eulaDialog.show();
	}


	/**
	 * Public with a single View parameter, the form a layout onClick attribute requires; finish
	 * returns to the previous screen.
	 */
	public void crditsButtonOnClick(View v)
	{
		finish();
	}

}
