package app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanonix.franic.R;

/**
 * Base of the screens that host one fragment: its layout is the R.id.contentFrame container that
 * subclasses add their fragment into.
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call this before adding their fragment, since R.id.contentFrame exists
		// only once this layout is set.
		setContentView(R.layout.activity_fragment_host);
	}
}
