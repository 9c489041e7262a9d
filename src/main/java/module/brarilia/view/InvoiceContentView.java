/*
 * Shows a titled list of invoice content choices. bindData finds the views on first use and either
 * creates the InvoiceContentAdapter or swaps its list. The selection is kept in the adapter:
 * initData resets it, setContent picks the row with a matching id, and getInvoiceContent reads it
 * back.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.brarilia.adapter.InvoiceContentAdapter;

import brarilia.protocol.INVOICE_CONTENT;

public class InvoiceContentView extends LinearLayout {

	private ListView             mListView;
	private InvoiceContentAdapter mAdapter;
	private TextView              mTitle;

	private Context               mContext;
	private ArrayList<INVOICE_CONTENT> list;

	public InvoiceContentView(Context context) {
		super(context);
		this.mContext = context;
	}

	public InvoiceContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public InvoiceContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * init runs first because the views are looked up lazily; it also restyles the title on each
	 * call.
	 */
	public void bindData(ArrayList<INVOICE_CONTENT> list) {
		init();

		this.list = list;
		if (mAdapter == null) {
			mAdapter = new InvoiceContentAdapter(mContext, list);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.list = list;
			mAdapter.notifyDataSetChanged();
		}
	}

	private void init() {
		if (mTitle == null) {
			mTitle = (TextView) findViewById(R.id.invoice_content_title);
		}
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.invoice_content_list);
		}
		mTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
		mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
	}

	public void initData() {
		if (mAdapter != null) {
			// Sets the selection index to -1, which matches no row.
			mAdapter.setSelectItem(-1);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns null until bindData has created the adapter.
	 */
	public INVOICE_CONTENT getInvoiceContent(){
		if (mAdapter == null) {
			return null;
		}else {
			return mAdapter.getSelectItem();
		}
	}

	/**
	 * Needs bindData first, so that list and mAdapter are set; content and every item id must be
	 * non-null, and since the loop doesn't break, with duplicate ids the last match stays
	 * selected.
	 */
	public void setContent(INVOICE_CONTENT content) {
		for(int i = 0 ; i < list.size() ; i ++){
			INVOICE_CONTENT c = list.get(i);
			if(c.id.equals(content.id)){
				mAdapter.setSelectItem(i);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
