/*
 * Hosts the address management screen by placing AddressFragment into R.id.contentFrame, and names
 * the extras it is opened with. AddressSelectActivity sends CONSIGNEE and IS_USE, and BrariLia
 * sends the same consignee key.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.AddressFragment;

import uikit.component.ActivityUtils;

public class AddressActivity extends BaseFragmentActivity {
    public static final String CONSIGNEE = "consignee";
    public static final String IS_DEEPLINK = "is_deeplink";
    public static final String IS_USE = "is_use";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the fragment first so that a recreated activity keeps its restored fragment
        // instead of adding a second one.
        AddressFragment fragment = (AddressFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new AddressFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }
}
