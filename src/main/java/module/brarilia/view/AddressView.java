/*
 * Shows one consignee address row and carries out its set-default, edit and delete actions.
 * Callers must call bindData, because it first runs init, which looks up the child views, styles
 * them and creates the models. It then fills the texts and sets up the click areas. The
 * set-default and delete models call back OnHttpResponse on this view, which posts an EventBus
 * Message with a numeric code. Edit opens AddAddressActivity with the consignee and the isUse
 * flag.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.tradecore.activity.AddAddressActivity;

import shared_service.leancloud.LeancloudUtil;

import brarilia.model.ConsigneeDeleteModel;
import brarilia.model.ConsigneeSetDefaultModel;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.EcapiConsigneeDeleteApi;
import brarilia.protocol.EcapiConsigneeSetdefaultApi;
import brarilia.protocol.REGION;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

public class AddressView extends LinearLayout implements HttpApiResponse {

    private TextView mName;
    private TextView mAddress;
    private TextView mPhone;
    private TextView mDefault;
    private TextView mEdit;
    private TextView mDelete;
    private ImageView mSetDefault;
    private ConsigneeSetDefaultModel mConsigneeSetDefaultModel;
    private ConsigneeDeleteModel mConsigneeRemoveModel;
    private CONSIGNEE mConsignee;
    private Context mContext;
    private ImageView mUse;
    /**
     * Set by bindData and sent to the edit screen as the isUse extra.
     */
    private boolean mIsUsed;
    public ArrayList<CONSIGNEE> list;
    private ImageView mDeleteIcon;
    private ImageView mEditIcon;
    private View mDefaultLayout;
    private View mEditLayout;
    private View mDeleteLayout;
    /**
     * Created in init. Its inner dialog is handed to the delete request as the progress indicator.
     */
    private MyProgressDialog mProDialog;
    private CONSIGNEE selectedConsignee;

    public AddressView(Context context) {
        super(context);
        mContext = context;
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Child views are not looked up here. Every view field stays null until the first bindData
     * runs init.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Runs init again on every call, so both models and the progress dialog are built anew. The
     * listeners read the model fields only when clicked, so they use the newest models.
     */
    public void bindData(final CONSIGNEE consignee, boolean isUse) {
        init();
        mIsUsed = isUse;
        mConsignee = consignee;
        mName.setText(consignee.name);
        String addressStr = "";
        // regions must not be null. Each region name is followed by a space. With regions A and B
        // and address X, the text is "A B  X", with two spaces before X. With no regions it is "
        // X".
        if (mConsignee.regions.size() > 0) {
            StringBuffer regionStr = new StringBuffer();
            for (REGION region : mConsignee.regions) {
                regionStr.append(region.name + " ");
            }
            addressStr = regionStr.toString();

        }
        mAddress.setText(addressStr + " " + mConsignee.address);
        mPhone.setText(consignee.mobile);
        // The use marker stays hidden here whatever isUse is.
        mUse.setVisibility(View.GONE);

        // The icon reflects the consignee's is_default flag from the theme's choice and unchoice
        // bitmaps.
        if (consignee.is_default) {
            mSetDefault.setImageBitmap(ThemeCenter.getInstance().getChoiceIcon());
        } else {
            mSetDefault.setImageBitmap(ThemeCenter.getInstance().getUnChoiceIcon());
        }

        mDefaultLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the set-default request for this consignee's id with a progress dialog. A
                // successful reply reaches OnHttpResponse through the AddressView.this callback.
                mConsigneeSetDefaultModel.setDefaultConsignee(AddressView.this, consignee.id, MyProgressDialog.getProgressDialog(mContext, mContext.getResources().getString(R.string.addressmanagepage_pending_default)));
            }
        });

        mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeancloudUtil.onEvent(mContext, "/address/list", "click/address");
                // mContext must be an Activity, because the transition call after startActivity
                // casts it.
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra("consignee", consignee);
                intent.putExtra("isUse", mIsUsed);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeancloudUtil.onEvent(mContext, "/address/list", "click/delete");
                // The delete request is sent only after the user confirms it in showMyDialog.
                showMyDialog();
            }
        });
    }

    /**
     * Looks up the child views, applies theme text sizes, colours and icons, and creates fresh
     * delete and set-default models plus the deletion progress dialog.
     */
    private void init() {

        mName = (TextView) findViewById(R.id.address_item_name);
        mAddress = (TextView) findViewById(R.id.address_item_address);
        mPhone = (TextView) findViewById(R.id.address_item_phone);
        mDefault = (TextView) findViewById(R.id.address_item_default);
        mEdit = (TextView) findViewById(R.id.address_item_edit);
        mDelete = (TextView) findViewById(R.id.address_item_delete);
        mPhone = (TextView) findViewById(R.id.address_item_phone);
        mPhone = (TextView) findViewById(R.id.address_item_phone);

        mUse = (ImageView) findViewById(R.id.img_default);
        mDeleteIcon = (ImageView) findViewById(R.id.address_item_delete_icon);
        mEditIcon = (ImageView) findViewById(R.id.address_item_edit_icon);
        mSetDefault = (ImageView) findViewById(R.id.address_item_set_default);

        mDefaultLayout = findViewById(R.id.address_item_default_layout);
        mEditLayout = findViewById(R.id.address_item_edit_layout);
        mDeleteLayout = findViewById(R.id.address_item_delete_layout);

        // The whole set-default area is shown only when AppDataCenter enables default addresses.
        if (AppDataCenter.getInstance().isAddressDefaultEnable()) {
            mDefaultLayout.setVisibility(View.VISIBLE);
        } else {
            mDefaultLayout.setVisibility(View.GONE);
        }

        mName.setTextSize(ThemeCenter.getInstance().getH3Size());
        mName.setTextColor(ThemeCenter.getInstance().getTextColor());
        mPhone.setTextSize(ThemeCenter.getInstance().getH3Size());
        mPhone.setTextColor(ThemeCenter.getInstance().getTextColor());

        mAddress.setTextSize(ThemeCenter.getInstance().getH4Size());
        mAddress.setTextColor(ThemeCenter.getInstance().getTextColor());
        mDefault.setTextSize(ThemeCenter.getInstance().getH4Size());
        mDefault.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mEdit.setTextSize(ThemeCenter.getInstance().getH4Size());
        mEdit.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mDelete.setTextSize(ThemeCenter.getInstance().getH4Size());
        mDelete.setTextColor(ThemeCenter.getInstance().getTextLightColor());

        mDeleteIcon.setImageBitmap(ThemeCenter.getInstance().getAddressDeleteIcon());
        mEditIcon.setImageBitmap(ThemeCenter.getInstance().getAddressEditIcon());

        mConsigneeRemoveModel = new ConsigneeDeleteModel(mContext);
        mConsigneeSetDefaultModel = new ConsigneeSetDefaultModel(mContext);
        mProDialog = new MyProgressDialog(mContext, mContext.getResources().getString(R.string.pending_deletion));
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Matches on the exact API class, so a subclass of either API would fall through both
        // branches.
        if (api.getClass() == EcapiConsigneeDeleteApi.class) {
            Message msg = new Message();
            // A delete response posts code 10015 and shows the delete-success toast.
            msg.what = 10015;
            EventBus.getDefault().post(msg);
            ToastUtil.toastShow(mContext, R.string.delete_success);
        } else if (api.getClass() == EcapiConsigneeSetdefaultApi.class) {
            Message msg = new Message();
            // A set-default response posts code 10068 and shows no toast.
            msg.what = 10068;
            EventBus.getDefault().post(msg);

        }
    }

    public void setSelectItem(CONSIGNEE con) {
        selectedConsignee = con;
    }

    /**
     * 显示确认删除对话框
     */
    private void showMyDialog() {

        // Without a context no dialog is shown.
        if (mContext != null) {
            final MyDialog mDialog = new MyDialog(mContext, mContext.getResources().getString(R.string.delete_this_receiving_address));
            mDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the removal starts. The id comes from
                    // mConsignee, which is the consignee of the latest bindData.
                    mDialog.dismiss();
                    mConsigneeRemoveModel.removeConsignee(AddressView.this, mConsignee.id, mProDialog.mDialog);
                }
            });
            mDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only closes the dialog and sends no request.
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }
}
