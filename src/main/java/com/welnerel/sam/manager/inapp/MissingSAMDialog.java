package com.welnerel.sam.manager.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The dialog InAppHelper shows when the SAM market app is missing or older than 5.5.
 */
public class MissingSAMDialog {

	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle("SAM required")
				.setMessage("In-app purchases need the SAM market app, version 5.5 or newer. Please install or update it.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
