/*
 * Shows the user's saved consignees for picking one, reloading them from the server on every
 * resume. Each consignee list response refreshes the adapter, marks the previously chosen
 * consignee by id or falls back to the first entry, then posts ADDRESS_CHANGE with the current
 * choice over EventBus. When an ADDRESS_USE event arrives, the picked consignee goes back to the
 * caller as the activity result. The header's right action opens AddressActivity for managing
 * addresses.
 */
package module.tradecore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.tradecore.CustomMessageConstant;
import module.tradecore.adapter.AddressSelectAdapter;

import brarilia.model.ConsigneeListModel;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.EcapiConsigneeListApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;

public class AddressSelectActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
    private ImageView mBack;
    private TextView mTitle, mRight;
    private AddressSelectAdapter mAddressAdapter;
    private MyProgressDialog mProDialog;
    private ListView mListView;
    private ConsigneeListModel mConsigneeListModel;
    public final static String CONSIGNEE = "consignee";
    private CONSIGNEE mConsignee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        mProDialog = new MyProgressDialog(this);
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mRight = (TextView) findViewById(R.id.user_top_view_right);
        mListView = (ListView) findViewById(R.id.address_select_list);
        mTitle.setText(R.string.address_title);
        mRight.setText(R.string.manager);
        mRight.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mRight.setOnClickListener(this);
        // The caller's current consignee, or null when none was passed; it decides whether any row
        // gets pre-selected below.
        mConsignee = (CONSIGNEE)getIntent().getSerializableExtra(CONSIGNEE);
        mConsigneeListModel = new ConsigneeListModel(this);
        // Registration lets onEvent receive ADDRESS_USE, and onDestroy undoes it.
        if(!EventBus.getDefault().isregister(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in AddressActivity show up when the user comes back.
        mConsigneeListModel.getConsigneeLists(this, mProDialog.mDialog, true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_top_view_right:
                intent = new Intent(this, AddressActivity.class);
                // Passes the current choice on with IS_USE set, using the keys AddressActivity
                // declares.
                intent.putExtra(AddressActivity.CONSIGNEE, mConsignee);
                intent.putExtra(AddressActivity.IS_USE,  true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only the consignee list request is handled; other responses are ignored.
        if (api.getClass() == EcapiConsigneeListApi.class) {
            if (mAddressAdapter == null) {
                mAddressAdapter = new AddressSelectAdapter(this, mConsigneeListModel.consignees);
                mListView.setAdapter(mAddressAdapter);
            } else {
                // Clears the old highlight before matching, so a stale index cannot outlive a list
                // that shrank or was reordered.
                mAddressAdapter.setSelectItem(-1);
                mAddressAdapter.list = mConsigneeListModel.consignees;
                mAddressAdapter.notifyDataSetChanged();
            }
            if(mConsignee != null){
                // With no saved addresses left, the choice is cleared, and null is what gets
                // posted.
                if(mConsigneeListModel.consignees.size() == 0){
                    mConsignee = null;
                }else {
                    for (int i = 0; i < mConsigneeListModel.consignees.size(); i++) {
                        CONSIGNEE consignee = mConsigneeListModel.consignees.get(i);
                        // Matches by id, so the row for the same address is highlighted while
                        // mConsignee stays the caller's object.
                        if (mConsignee.id.equals(consignee.id))
                            mAddressAdapter.setSelectItem(i);
                    }

                    // The previous address is gone: fall back to the first one in the list
                    for (int i = 0; i < mConsigneeListModel.consignees.size(); i++) {
                        CONSIGNEE consignee = mConsigneeListModel.consignees.get(i);
                        // Selection is set on the first pass when nothing matched, and later
                        // passes no longer see -1: for a list [A, B] with no match, i=0 picks A
                        // and i=1 changes nothing.
                        if (mAddressAdapter.getSelectItem() == -1) {
                            mConsignee = consignee;
                            mAddressAdapter.setSelectItem(i);
                        }
                    }
                }
            }
            // Posted after every list response, also when mConsignee was never set and obj is
            // null.
            Message msg = new Message();
            msg.what = CustomMessageConstant.ADDRESS_CHANGE;
            msg.obj = mConsignee;
            EventBus.getDefault().post(msg);
        }
    }

    public void onEvent(Object event) {
        Message msg = (Message) event;
        // Other message codes are ignored; ADDRESS_USE carries the chosen CONSIGNEE in obj, which
        // is returned under the CONSIGNEE key with RESULT_OK.
        if(msg.what == CustomMessageConstant.ADDRESS_USE){
            Intent intent = new Intent();
            intent.putExtra(CONSIGNEE, (CONSIGNEE)msg.obj);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isregister(this))
            EventBus.getDefault().unregister(this);
    }

}
