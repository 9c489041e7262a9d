package module.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quanonix.franic.R;

/**
 * Shown instead of the download dialog when there is no network: retry fetching the theme of
 * "url_or_id" ("is_url" as in DownloadThemeDialogActivity).
 */
public class DownloadThemeTryAgainDialogActivity extends Activity {
	boolean isUrl;
	String url_or_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		// A missing "is_url" counts as false, so "url_or_id" is then taken as a theme id.
		isUrl = getIntent().getBooleanExtra("is_url", false);
		url_or_id = getIntent().getStringExtra("url_or_id");
		((TextView) findViewById(R.id.dialog_title)).setText(R.string.theme_dialog_title);
		((TextView) findViewById(R.id.dialog_message)).setText(R.string.theme_try_again_message);
		// isUrl and url_or_id are package-visible and set before the listeners are made.
		findViewById(R.id.yes).setOnClickListener(new DownloadThemeTryAgainConfirmClickListener(this));
		findViewById(R.id.no).setOnClickListener(new DownloadThemeTryAgainCancelClickListener(this));
	}
}
