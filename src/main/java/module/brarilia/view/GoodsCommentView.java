/*
 * Shows a product's reviews in a pull-to-refresh list with four grade tabs: all, good, medium and
 * bad. After inflation, init wires up the tabs, the reload button and the list, whose header holds
 * a no-comments placeholder. bindData stores the product and, when the network is up, starts a
 * header refresh. The list then calls onRefresh or onLoadMore, which ask the CommentModel for
 * reviews filtered by mSortType, and OnHttpResponse rebuilds the adapter from the model's reviews.
 * A tab click changes mSortType and restarts the refresh, but only once a product has been bound.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.view.BackgroundLinearLayout;
import module.brarilia.adapter.CommentAdapter;

import brarilia.model.CommentModel;
import brarilia.protocol.ENUM_REVIEW_GRADE;
import brarilia.protocol.EcapiReviewProductListApi;
import brarilia.protocol.PRODUCT;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class GoodsCommentView extends BackgroundLinearLayout implements View.OnClickListener, HttpApiResponse, IXListViewListener {

	/**
	 * Holds the review list and the more flag that OnHttpResponse reads; it is created in init,
	 * and bindData recreates it only if it is null.
	 */
	private CommentModel       mCommentModel;

	/**
	 * Tabs in index order 0 all, 1 good, 2 mid, 3 bad, matching the indices that setTabSelected
	 * takes; filled by addText.
	 */
	private ArrayList<TextView> mTextViews = new ArrayList<TextView>();

	private TextView           mAllText;
	private TextView           mGoodText;
	private TextView           mMidText;
	private TextView           mBadText;

	private XListView          mListView;
	private CommentAdapter     mAdapter;
	private Context            mContext;
	private String             mProductId;
	private TextView		      mReload;
	/**
	 * Set by bindData; onClick uses null here to choose between querying and just showing the
	 * empty placeholder.
	 */
	private PRODUCT            mProduct;
	private View               noNetLayout;

	/**
	 * Grade filter passed to every commentList and commentListMore call; starts at ALL and changes
	 * only on tab clicks.
	 */
	private int                mSortType = ENUM_REVIEW_GRADE.ALL.value();
	/**
	 * mCommentView is the inflated list header; mNoCommentView is the placeholder inside it that
	 * responses show or hide.
	 */
	private View               mCommentView;
	private View               mNoCommentView;
	private ImageView          mNoCommentView_image;
	private TextView           mNoCommentView_text;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public GoodsCommentView(Context context) {
		this(context, null);
	}

	public GoodsCommentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	private void init() {
		/** frame */
		mCommentModel = new CommentModel(mContext);

		/** xml */
		mAllText = (TextView) findViewById(R.id.goods_comment_view_all_text);
		mGoodText = (TextView) findViewById(R.id.goods_comment_view_good_text);
		mMidText = (TextView) findViewById(R.id.goods_comment_view_mid_text);
		mBadText = (TextView) findViewById(R.id.goods_comment_view_bad_text);
		noNetLayout=(View)findViewById(R.id.no_network);
		mReload=(TextView)findViewById(R.id.not_network_reload);
		
		// Inflated without a parent so it can be added as the list header below.
		mCommentView = View.inflate(mContext, R.layout.no_comments_layout, null);
		mNoCommentView=mCommentView.findViewById(R.id.no_comments);
		mNoCommentView_image=(ImageView)mCommentView.findViewById(R.id.no_comments_image);
		mNoCommentView_text=(TextView)mCommentView.findViewById(R.id.no_comments_text);

		/** set onclick */
		mAllText.setOnClickListener(this);
		mGoodText.setOnClickListener(this);
		mMidText.setOnClickListener(this);
		mBadText.setOnClickListener(this);
		mReload.setOnClickListener(this);
		// Radius in pixels, passed to GradientDrawable.setCornerRadius for the reload button
		// background.
		int roundRadius = 8; // 圆角半径
		int fillColor =ThemeCenter.getInstance().getPrimaryColor();// 内部填充颜色
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		mReload.setBackground(gd);

		/** size */
		mAllText.setTextSize(ThemeCenter.getInstance().getH3Size());
		mGoodText.setTextSize(ThemeCenter.getInstance().getH3Size());
		mMidText.setTextSize(ThemeCenter.getInstance().getH3Size());
		mBadText.setTextSize(ThemeCenter.getInstance().getH3Size());
		//评论空白图标
		mNoCommentView_image.setImageBitmap(ThemeCenter.getInstance().getGoodsEvaluationEmptyIcon());
		mNoCommentView_text.setTextSize(ThemeCenter.getInstance().getH2Size());
		mNoCommentView_text.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		/** xlistview */
		mListView = (XListView) findViewById(R.id.goods_comment_view_listview);
		// The id 0 is handed back to onRefresh and onLoadMore, which ignore it.
		mListView.setXListViewListener(this, 0);
		// The header goes in before any adapter is set, as older ListView versions require.
		mListView.addHeaderView(mCommentView);
		mListView.setPullRefreshEnable(true);
		// No adapter yet; one is created lazily on the first response or the first placeholder
		// display.
		mListView.setAdapter(null);

		// addText must run before setTabSelected, which indexes mTextViews; tab 0 matches the
		// initial ALL sort type.
		addText();
		setTabSelected(0);
	}

	private void addText() {
		mTextViews.add(mAllText);
		mTextViews.add(mGoodText);
		mTextViews.add(mMidText);
		mTextViews.add(mBadText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_comment_view_all_text: // 全部
			setTabSelected(0);
			mSortType = ENUM_REVIEW_GRADE.ALL.value();
			break;

		case R.id.goods_comment_view_good_text: // 好评
			// Each grade tab posts a Message with code 20007 and an event path string on the
			// EventBus before switching tab; the all tab posts none.
			Message leancMsg = new Message();
			leancMsg.what = 20007;
			leancMsg.obj = "click/review/good";
			EventBus.getDefault().post(leancMsg);
			
			setTabSelected(1);
			mSortType = ENUM_REVIEW_GRADE.GOOD.value();
			
			break;

		case R.id.goods_comment_view_mid_text: // 中评
			Message leancMsgs = new Message();
			leancMsgs.what = 20007;
			leancMsgs.obj = "click/review/normal";
			EventBus.getDefault().post(leancMsgs);
			
			setTabSelected(2);
			mSortType = ENUM_REVIEW_GRADE.MEDIUM.value();
			
			break;

		case R.id.goods_comment_view_bad_text: // 差评
			Message leancMsgss = new Message();
			leancMsgss.what = 20007;
			leancMsgss.obj = "click/review/bad";
			EventBus.getDefault().post(leancMsgss);
			setTabSelected(3);
			mSortType = ENUM_REVIEW_GRADE.BAD.value();
			break;
		// Reload toggles between the list and the no-network layout; when a product is bound, the
		// block after the switch runs the same check again.
		case R.id.not_network_reload:
			if(NetUtil.checkNet(mContext)){// 点击重新加载，判断网络
				mListView.setVisibility(View.VISIBLE);
				noNetLayout.setVisibility(View.GONE);
				mListView.startHeaderRefresh();
			}else{
				mListView.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}

		// Runs after every click: with a product bound, a visible list and a header refresh
		// trigger onRefresh with the new mSortType; without network, only the no-network layout
		// shows.
		if (mProduct != null) {
			if(NetUtil.checkNet(mContext)){// 重新加载时，判断网络
				mListView.setVisibility(View.VISIBLE);
				noNetLayout.setVisibility(View.GONE);
				mListView.startHeaderRefresh();
			}else{
				mListView.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// With no product, the adapter is bound to the model's current reviews and the
			// placeholder is shown instead of sending a query.
			if (mAdapter == null) {
				mAdapter = new CommentAdapter(mContext, mCommentModel.reviews,false);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.list = mCommentModel.reviews;
				mAdapter.notifyDataSetChanged();
			}
			mListView.loadMoreHide();
			mNoCommentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * index must be 0 to 3 or get throws; all tabs are reset, then the chosen one gets white text
	 * on the theme primary colour.
	 */
	public void setTabSelected(int index) {
		clearTabState();
		mTextViews.get(index).setTextColor(Color.parseColor("#FFFFFF"));
		mTextViews.get(index).setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
	}

	private void clearTabState() {
		// Restyles only when exactly four tabs are registered; otherwise it appends the four tabs
		// instead, for example on an empty list, so the get in setTabSelected can succeed.
		if (mTextViews.size() == 4) {
			for (int i = 0; i < mTextViews.size(); i++) {
				mTextViews.get(i).setTextColor(ThemeCenter.getInstance().getTextColor());
				mTextViews.get(i).setBackgroundResource(R.drawable.review_tab_bg);
			}
		} else {
			addText();
		}
	}

	/**
	 * Handles only review-list responses; both spinners are stopped because either a refresh or a
	 * load-more may have sent the request.
	 */
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiReviewProductListApi.class) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			
			// With zero reviews the adapter is still rebound, so the list shows the empty result,
			// load-more is hidden and the placeholder appears.
			if(mCommentModel.reviews.size()==0){
				
				
				if (mAdapter == null) {
					mAdapter = new CommentAdapter(mContext, mCommentModel.reviews,false);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.list = mCommentModel.reviews;
					mAdapter.notifyDataSetChanged();
				}
				mListView.loadMoreHide();
				mNoCommentView.setVisibility(View.VISIBLE);
			}else{
				mNoCommentView.setVisibility(View.GONE);
				
				if (mAdapter == null) {
					mAdapter = new CommentAdapter(mContext, mCommentModel.reviews,false);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.list = mCommentModel.reviews;
					mAdapter.notifyDataSetChanged();
				}

				// more equal to 1 enables pull-to-load; any other value disables it.
				if (mCommentModel.more == 1) {
					mListView.setPullLoadEnable(true);
				}else{
					mListView.setPullLoadEnable(false);
				}
				
			}
		}
	}

	/**
	 * A null product only clears mProduct; mProductId keeps its old value and later clicks show
	 * the placeholder.
	 */
	public void bindData(PRODUCT product) {
		this.mProduct = product;

		if (product != null) {
			this.mProductId = product.id;

			if (mCommentModel == null) {
				mCommentModel = new CommentModel(mContext);

			}

			if(NetUtil.checkNet(mContext)){// 加载之前，判断网络
				mListView.setVisibility(View.VISIBLE);
				noNetLayout.setVisibility(View.GONE);
				mListView.startHeaderRefresh();
			}else{
				mListView.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
				
			}
			
		}
	}

	/**
	 * Called on pull-down or startHeaderRefresh; the result arrives asynchronously in
	 * OnHttpResponse.
	 */
	public void onRefresh(int id) {
		mCommentModel.commentList(this, mProductId, mSortType);
	}

	/**
	 * Fetches the next page for the same product and grade filter.
	 */
	public void onLoadMore(int id) {
		mCommentModel.commentListMore(this, mProductId, mSortType);
	}
}
