/*
 * Hosts an ArticleFragment in the contentFrame container. It is created and added only when the
 * fragment manager holds none there, so a recreated activity reuses the restored fragment instead
 * of stacking a second one.
 */
package module.home.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.home.fragment.ArticleFragment;

import uikit.component.ActivityUtils;

public class ArticleActivity extends BaseFragmentActivity {
	public final static String TITLE = "title";
	public final static String ARTICLE_ID = "article_id";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArticleFragment articleFragment = (ArticleFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (articleFragment == null) {
			articleFragment = new ArticleFragment();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), articleFragment, R.id.contentFrame);
		}
	}
}
