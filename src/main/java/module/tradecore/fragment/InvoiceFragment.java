/*
 * The invoice choice lives in mNot, mType and mContent, seeded from the intent and changed by
 * taps, radio checks and a bus message. Two requests fill the screen: the type list becomes radio
 * buttons whose ids are their list indexes, and the content list goes into the content view; each
 * response re-applies the seeded choice. Confirm builds the result intent from those fields. Bus
 * registration spans onCreate to onDestroy and is guarded against registering twice.
 */
package module.tradecore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.view.InvoiceContentView;
import module.tradecore.CustomMessageConstant;
import module.tradecore.activity.InvoiceActivity;

import brarilia.model.InvoiceContentListModel;
import brarilia.model.InvoiceTypeListModel;
import brarilia.protocol.EcapiInvoiceContentListApi;
import brarilia.protocol.EcapiInvoiceTypeListApi;
import brarilia.protocol.INVOICE_CONTENT;
import brarilia.protocol.INVOICE_TYPE;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * The order's invoice: none, or a type, a title and a content. Starts from the InvoiceActivity
 * extras and returns the choice under the same keys.
 */
public class InvoiceFragment extends Fragment implements View.OnClickListener, HttpApiResponse, RadioGroup.OnCheckedChangeListener {
	private boolean mHasBack = true;
	private ImageView mNotCheck;
	private RadioGroup mTypes;
	private EditText mTitle;
	private InvoiceContentView mContentView;
	/**
	 * True means no invoice; it is read from the INVOICE_NEED extra, and the same key carries it
	 * back.
	 */
	private boolean mNot;
	private INVOICE_TYPE mType;
	private INVOICE_CONTENT mContent;
	private InvoiceTypeListModel mInvoiceTypeListModel;
	private InvoiceContentListModel mInvoiceContentListModel;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Guarded so that a second onCreate on the same instance does not register twice.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invoice, container, false);
		ImageView back = (ImageView) view.findViewById(R.id.user_top_view_back);
		TextView done = (TextView) view.findViewById(R.id.user_top_view_right);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.invoice);
		mNotCheck = (ImageView) view.findViewById(R.id.invoice_not_check);
		mTypes = (RadioGroup) view.findViewById(R.id.invoice_types);
		mTitle = (EditText) view.findViewById(R.id.invoice_title);
		mContentView = (InvoiceContentView) view.findViewById(R.id.invoice_content_view);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		done.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		done.setText(R.string.confirm);
		back.setOnClickListener(this);
		done.setOnClickListener(this);
		view.findViewById(R.id.invoice_not).setOnClickListener(this);
		mTypes.setOnCheckedChangeListener(this);

		Intent intent = getActivity().getIntent();
		mNot = intent.getBooleanExtra(InvoiceActivity.INVOICE_NEED, false);
		mType = (INVOICE_TYPE) intent.getSerializableExtra(InvoiceActivity.INVOICE_TPYE);
		mContent = (INVOICE_CONTENT) intent.getSerializableExtra(InvoiceActivity.INVOICE_CONTENT);
		// Only the title shows right away; the type and content are applied once their lists load.
		mTitle.setText(intent.getStringExtra(InvoiceActivity.INVOICE_HEADER));
		showNot();

		MyProgressDialog proDialog = new MyProgressDialog(getActivity());
		mInvoiceTypeListModel = new InvoiceTypeListModel(getActivity());
		mInvoiceTypeListModel.getInvoiceList(this, proDialog.mDialog);
		mInvoiceContentListModel = new InvoiceContentListModel(getActivity());
		mInvoiceContentListModel.getInvoiceContentList(this);
		return view;
	}

	private void showNot() {
		mNotCheck.setImageBitmap(mNot ? ThemeCenter.getInstance().getChoiceIcon() : ThemeCenter.getInstance().getUnChoiceIcon());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.invoice_not:
				// Choosing no invoice clears the type and resets the content view, so a later
				// confirm needs nothing else.
				mNot = true;
				mType = null;
				// clearCheck fires onCheckedChanged with -1, which that method ignores, so mNot
				// stays true.
				mTypes.clearCheck();
				mContentView.initData();
				showNot();
				break;
			case R.id.user_top_view_right:
				Intent data = new Intent();
				if (!mNot) {
					// When an invoice is wanted, both a type and a content must be picked;
					// otherwise a toast shows and the screen stays open with nothing returned.
					if (mType == null || mContentView.getInvoiceContent() == null) {
						ToastUtil.toastShow(getActivity(), R.string.choose_invoice);
						break;
					}
					data.putExtra(InvoiceActivity.INVOICE_TPYE, mType);
					data.putExtra(InvoiceActivity.INVOICE_CONTENT, mContentView.getInvoiceContent());
					// The title may be empty; it is returned as typed.
					data.putExtra(InvoiceActivity.INVOICE_HEADER, mTitle.getText().toString());
				}
				// Set on every confirm, so the caller can tell no invoice from an invoice.
				data.putExtra(InvoiceActivity.INVOICE_NEED, mNot);
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Negative ids come from clearCheck; other ids are the list indexes given when the buttons
		// were built, so id 1 means types.get(1).
		if (checkedId >= 0) {
			mType = mInvoiceTypeListModel.types.get(checkedId);
			mNot = false;
			showNot();
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiInvoiceTypeListApi.class) {
			// Rebuilt from scratch on each response; button ids 0, 1, 2 and so on match indexes
			// into types, which onCheckedChanged relies on.
			mTypes.removeAllViews();
			for (int i = 0; i < mInvoiceTypeListModel.types.size(); i++) {
				RadioButton button = new RadioButton(getActivity());
				button.setId(i);
				button.setText(mInvoiceTypeListModel.types.get(i).name);
				mTypes.addView(button);
				// Matches the intent's type by id; check also triggers onCheckedChanged, which
				// replaces mType with the list's own object.
				if (!mNot && mType != null && mType.id.equals(mInvoiceTypeListModel.types.get(i).id))
					mTypes.check(i);
			}
		} else if (api.getClass() == EcapiInvoiceContentListApi.class) {
			mContentView.bindData(mInvoiceContentListModel.contents);
			// The seeded content is applied only when an invoice is wanted.
			if (!mNot && mContent != null)
				mContentView.setContent(mContent);
		}
	}

	/** An invoice content was tapped: an invoice is wanted after all. */
	public void onEvent(Object event) {
		Message msg = (Message) event;
		// mNotCheck is null until the view exists, because registration starts in onCreate, before
		// onCreateView.
		if (msg.what == CustomMessageConstant.CLEAR_NOT_INVOICE && mNotCheck != null) {
			mNot = false;
			showNot();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isregister(this))
			EventBus.getDefault().unregister(this);
	}
}
