package uikit.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner dialog with a message, handed to models that show it while a request runs.
 */
public class MyProgressDialog {

	public Dialog mDialog;

	public MyProgressDialog(Context context) {
		this(context, null);
	}

	public MyProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// A touch outside does not dismiss it; the back key still can.
		dialog.setCanceledOnTouchOutside(false);
		mDialog = dialog;
	}

	public static Dialog getProgressDialog(Context context, String message) {
		return new MyProgressDialog(context, message).mDialog;
	}
}
