/*
 * Hosts a BridgeWebViewFragment in the contentFrame container and, when launched with the ISFROMAD
 * extra set, opens MainActivity as this activity finishes. The string constants are intent extra
 * keys, and only ISFROMAD is read in this class.
 */
package bootstrap.webContainer.jsbridge.activity;

import android.content.Intent;
import android.os.Bundle;

import app.BaseFragmentActivity;

import bootstrap.webContainer.jsbridge.fragment.BridgeWebViewFragment;

import com.quanonix.franic.R;

import module.home.activity.MainActivity;

import uikit.component.ActivityUtils;

/**
 * 这里是复用的NewWebView，并能够返回的WebActivity 下面所有WebActivity全部复用这个WebActivity
 */
public class BridgeWebViewActivity extends BaseFragmentActivity {

    public static final String WEBDATA = "webdata";
    public static final String WEBTITLE = "webtitle";
    public static final String WEBURL = "weburl";
    public static final String ISFROM_PREVIEW = "isfrom_preview";
    public static final String IS_SHARE = "isShare";
    public static final String ISFROMAD = "isFromAD";

    private boolean isFromAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the fragment in contentFrame,
        // so a new one is added only when none is found, which keeps two fragments from stacking.
        BridgeWebViewFragment bridgeWebViewFragment = (BridgeWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (bridgeWebViewFragment == null) {
            bridgeWebViewFragment = new BridgeWebViewFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), bridgeWebViewFragment, R.id.contentFrame);
        }

        // Defaults to false, so with no extra, finish() closes normally without opening another
        // screen.
        isFromAD = getIntent().getBooleanExtra(ISFROMAD, false);
    }

    @Override
    public void finish() {
        // MainActivity is started before super.finish(), so leaving a page opened from an ad lands
        // on the main screen with the right-push animation instead of whatever was underneath.
        if (isFromAD) {
            Intent intent = new Intent(BridgeWebViewActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        super.finish();
    }
}
