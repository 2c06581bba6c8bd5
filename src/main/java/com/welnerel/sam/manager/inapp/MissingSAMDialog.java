package com.welnerel.sam.manager.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The dialog InAppHelper shows when the SAM market app is missing or at version 5.5 or older.
 */
public class MissingSAMDialog {

	public static Dialog createDialog(Activity activity) {
		// The dialog is only built here, and the caller shows it. OK has no listener, so it only
		// closes the dialog.
		return new AlertDialog.Builder(activity)
				.setTitle("SAM required")
				.setMessage("In-app purchases need the SAM market app, a version newer than 5.5. Please install or update it.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
