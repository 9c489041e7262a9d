/*
 * Shows the shared dialog layout with the theme title and message. The yes and no buttons each get
 * a listener that receives this activity.
 */
package module.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quanonix.franic.R;

/**
 * Asks whether to apply the downloaded preview theme (ThemeCenter's next preview theme) now.
 */
public class ChangeThemeDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		((TextView) findViewById(R.id.dialog_title)).setText(R.string.theme_dialog_title);
		((TextView) findViewById(R.id.dialog_message)).setText(R.string.theme_change_message);
		findViewById(R.id.yes).setOnClickListener(new ChangeThemeConfirmClickListener(this));
		findViewById(R.id.no).setOnClickListener(new ChangeThemeCancelClickListener(this));
	}
}
