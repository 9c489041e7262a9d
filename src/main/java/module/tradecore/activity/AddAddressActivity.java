/*
 * Hosts the address-adding screen by placing AddAddressFragment into R.id.contentFrame, and
 * declares the extra keys used with it.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.AddAddressFragment;

import uikit.component.ActivityUtils;

public class AddAddressActivity extends BaseFragmentActivity {

    public static final String CONSIGNEE = "consignee";
    public static final String IS_USE = "isUse";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a fragment the manager restored after recreation, so a new one is added only when
        // none exists.
        AddAddressFragment fragment = (AddAddressFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new AddAddressFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }
}
