/*
 * Hosts ScoreFragment in the contentFrame container, adding it only when none is attached, so a
 * fragment restored after recreation is kept.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.ScoreFragment;

import uikit.component.ActivityUtils;

public class ScoreActivity extends BaseFragmentActivity{
	
	/**
	 * Extra key and its three type values (all, income, expenditure); this activity only declares
	 * them and does not read the extra itself.
	 */
	public static final String TYPE="type";
	public static final int TYPE_ALL=0;
	public static final int TYPE_INCONE=1;
	public static final int TYPE_EXPENDITURE=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreFragment scoreFragment =
				(ScoreFragment) getSupportFragmentManager()
			.findFragmentById(R.id.contentFrame);
		if (scoreFragment == null) {
			scoreFragment = new ScoreFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), scoreFragment, R.id.contentFrame);
		}
	}
	
}
