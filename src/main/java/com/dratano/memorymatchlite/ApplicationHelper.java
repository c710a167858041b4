/*
 * Static helpers for dialogs: one shows a title and message with a single closing button, the
 * other fills a help dialog from a string resource. Help dialogs share one static field, which the
 * shared OK listener dismisses.
 */
package com.dratano.memorymatchlite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ApplicationHelper
{

	/**
	 * Each showHelp call overwrites this, so the OK listener always dismisses the most recently
	 * created help dialog.
	 */
	static Dialog helpDialog;

	public static void showDialogCancelButton(Context context, String title, String msg, String cancelButttonText)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// set dialog message
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(msg).setCancelable(true);

		// Only a negative button is set; as the builder is cancelable, back or an outside tap also
		// closes the dialog.
		alertDialogBuilder.setNegativeButton(cancelButttonText, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	
	// The following handles help info
	static View.OnClickListener helpDialogButtonOnClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View view)
		{
			helpDialog.dismiss();
		}

	};

	public static void showHelp(Context context, View helpView, int titleId, int textViewId, int helpStringId)
	{
		helpDialog = new Dialog(context);
		helpDialog.setContentView(R.layout.help_view);
		helpDialog.setTitle(titleId);
		helpDialog.setCancelable(true);
		// textViewId must name a view inside help_view, since the lookup runs on the dialog's
		// content.
		TextView text = (TextView) helpDialog.findViewById(textViewId);
		text.setText(context.getString(helpStringId));
		Button dialogButton = (Button) helpDialog.findViewById(R.id.helpDialogButtonOK);
		dialogButton.setOnClickListener(helpDialogButtonOnClickListener);
		helpDialog.show();

	}

}
