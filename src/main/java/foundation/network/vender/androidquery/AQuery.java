package foundation.network.vender.androidquery;

import android.app.Dialog;
import android.content.Context;

import foundation.network.vender.androidquery.callback.AjaxCallback;

/**
 * Sends AjaxCallback requests; a dialog set with progress() shows during the next one.
 */
public class AQuery {
	private Dialog mProgress;

	/**
	 * The context is not kept.
	 */
	public AQuery(Context context) {
	}

	public AQuery progress(Dialog dialog) {
		mProgress = dialog;
		return this;
	}

	public <K> AQuery ajax(AjaxCallback<K> callback) {
		callback.async(mProgress);
		// Cleared so the dialog shows for one request only.
		mProgress = null;
		return this;
	}
}
