package module.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quanonix.franic.R;

/**
 * Asks whether to fetch the theme of a preview link: "is_url" tells whether "url_or_id" is the
 * theme file's address or the theme's id.
 */
public class DownloadThemeDialogActivity extends Activity {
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
		((TextView) findViewById(R.id.dialog_message)).setText(R.string.theme_download_message);
		// isUrl and url_or_id are package-visible and set before the listeners are made.
		findViewById(R.id.yes).setOnClickListener(new DownloadThemeConfirmClickListener(this));
		findViewById(R.id.no).setOnClickListener(new DownloadThemeCancelClickListener(this));
	}
}
