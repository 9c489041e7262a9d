/*
 * Adds a ShoppingCardFragment to contentFrame only while that container is empty, so recreation
 * reuses the fragment the manager restored rather than adding another one on top.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.ShoppingCardFragment;

import uikit.component.ActivityUtils;

/**
 * Hosts ShoppingCardFragment.
 */
public class ShoppingCardActivity extends BaseFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null)
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new ShoppingCardFragment(), R.id.contentFrame);
	}
}
