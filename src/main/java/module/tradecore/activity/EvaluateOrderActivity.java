/*
 * Shows the goods of one order for rating, collects a text and up to four images per item, and
 * submits them all with an anonymous flag. onCreate reads the order id and initView starts the
 * order-detail request. OnHttpResponse then fills the shared EvaluateDataCenter list and the
 * adapter, or, after the review request returns, opens the success screen. Image editing runs
 * through event-bus Messages: 10082 and 10083 set mPosition and open the picker or the preview.
 * The camera, album and preview results are then posted back as 10084 or 10085 for that same
 * position, so mPosition must be set before any picker returns.
 */
package module.tradecore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.AppConst;

import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.ImageUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import imagepicker.activity.PhotoWallActivity;
import imagepicker.activity.SendImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

import module.tradecore.EvaluateDataCenter;
import module.brarilia.adapter.EvaluateOrdersAdapter;

import brarilia.model.OrderInfoModel;
import brarilia.model.OrderRateModel;
import brarilia.protocol.EcapiOrderGetApi;
import brarilia.protocol.EcapiOrderReviewApi;
import brarilia.protocol.ORDER_REVIEW;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * 订单评价
 * 
 */
public class EvaluateOrderActivity extends BaseActivity implements
		View.OnClickListener, HttpApiResponse {
	private ImageView mBack;
	private TextView mTitle;
	private TextView mEvaluate;
	private ListView mListView;
	private EvaluateOrdersAdapter mAdapter;
	private String mOrderId;
	private String mContent;
	private SharedPreferences mShared;
	private SharedPreferences.Editor mEditor;
	private View mAnonymousLayout;
	private ImageView mAnonymous;
	private ImageView isAnonymous;
	private TextView mAnonymousTitle;
	private OrderInfoModel mOrderInfoModel;
	private OrderRateModel mOrderRateModel;
	private View footer;
	// 是否匿名
	private int isAnony = 0;
	/**
	 * Request codes for the camera, album and preview screens; onActivityResult tells the three
	 * results apart by these values.
	 */
	private static final int REQUEST_PHOTO = 4;
	private static final int REQUEST_ALBUM = 5;
	private static final int REQUEST_REVIEW = 6;
	/**
	 * Directory for camera shots, built under UserAppConst.FILEPATH + "/img/" and created on the
	 * first camera use only.
	 */
	private File mPhotographFile;
	private String mPhotographPath;
	private String mImagePath;
	/**
	 * Index of the order item whose images are being edited; onEvent sets it and every picker
	 * result handler reads it to target the same review.
	 */
	private int mPosition;
	private MyProgressDialog mProDialog;
	/**
	 * Image paths last sent to the preview screen; cleared when the preview returns a list of a
	 * different size.
	 */
	private ArrayList<String> mImagePathList = new ArrayList<String>();
	private ImageView mAnonymousNot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		// The same order id is used both to fetch the goods and to submit the reviews.
		mOrderId = getIntent().getStringExtra(ORDERID);
		initView();
		// The check avoids a second registration; once registered, posted Messages reach onEvent.
		if (!EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public static final String ORDERID = "orderID";
	public static final int REQUESTCODE1 = 100;
	public static final String BACK_OEDERS = "BACK_ORDER";

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Clears the shared review list so the next rating screen does not start with this order's
		// entries.
		EvaluateDataCenter.getInstance().cleanEvaluates();
	}

	private void initView() {
		mShared = getSharedPreferences(UserAppConst.USER_DATA, 0);
		mEditor = mShared.edit();
		// Inflated with no parent because it is attached only through addFooterView; it holds the
		// anonymous toggle row.
		footer = LayoutInflater.from(this).inflate(R.layout.rate_footer, null);
		mOrderInfoModel = new OrderInfoModel(this);
		mOrderRateModel = new OrderRateModel(EvaluateOrderActivity.this);
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mListView = (ListView) findViewById(R.id.evaluate_list);
		mEvaluate = (TextView) findViewById(R.id.user_top_view_right);
		mAnonymousLayout = footer.findViewById(R.id.is_anonymous_layout);
		mAnonymous = (ImageView) footer.findViewById(R.id.is_anonymous_icon);
		mAnonymousNot = (ImageView) footer
				.findViewById(R.id.is_anonymous_icon_not);
		mAnonymousTitle = (TextView) footer
				.findViewById(R.id.is_anonymous_title);
		mAnonymousTitle.setTextSize(ThemeCenter.getInstance().getH4Size());
		mAnonymousTitle
				.setTextColor(ThemeCenter.getInstance().getTextColor());
		mAnonymous.setImageBitmap(ThemeCenter.getInstance()
				.getMultiSelectIcon());
		mAnonymousNot.setImageBitmap(ThemeCenter.getInstance()
				.getUnChoiceIcon());
		mEvaluate.setVisibility(View.VISIBLE);
		mEvaluate.setText(R.string.submit);
		mTitle.setText(R.string.evaluate_goods);
		mProDialog = new MyProgressDialog(this);
		mBack.setOnClickListener(this);
		mEvaluate.setOnClickListener(this);
		mAnonymousLayout.setOnClickListener(this);
		// The footer is added before any adapter is set, and the real adapter is set only once the
		// order detail arrives.
		mListView.addFooterView(footer);
		mListView.setAdapter(null);
		// Starts as not anonymous. onClick decides the next state from which icon is visible, so
		// the icons and isAnony must stay in step.
		mAnonymous.setVisibility(View.GONE);
		mAnonymousNot.setVisibility(View.VISIBLE);
		isAnony = 0;
		// Asynchronous; the answer comes back in OnHttpResponse as an EcapiOrderGetApi request.
		mOrderInfoModel.getOrderDetail(this, mOrderId, mProDialog.mDialog);

		mEvaluate.setTextSize(ThemeCenter.getInstance().getH3Size());
		mEvaluate.setTextColor(ThemeCenter.getInstance().getTextColor());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			// Only when the launching intent set BACK_OEDERS to true is message 10021 with arg1 1
			// posted before closing.
			if (getIntent().getBooleanExtra(BACK_OEDERS, false)) {
				Message msg = new Message();
				msg.what = 10021;
				msg.arg1 = 1;
				EventBus.getDefault().post(msg);

			}
			finish();
			break;
		case R.id.user_top_view_right:
			// Submission edits the shared review objects in place, and the same list is then sent
			// to the server.
			ArrayList<ORDER_REVIEW> mOrderReviews = EvaluateDataCenter
					.getInstance().mOrderReviews;
			for (int i = 0; i < mOrderReviews.size(); i++) {
				ORDER_REVIEW review = mOrderReviews.get(i);
				// An item with no text is given the no_evaluation string, so every review carries
				// some content.
				if (null == review.content) {
					review.content = getResources()
							.getString(R.string.no_evaluation);
				}
				ArrayList<String> strings = new ArrayList<String>();
				// Image keys become domain + "/" + key, so "a.jpg" turns into "<domain>/a.jpg";
				// keys that already carry the domain are kept as they are.
				for (int j = 0; j < review.images.size(); j++) {
					String prefix = AppDataCenter.getInstance().getQiNiuDomain()
							+ "/";
					String image = review.images.get(j);
					strings.add(image.startsWith(prefix) ? image : prefix + image);
				}
				// The list is replaced with the prefixed keys. Because keys already starting with
				// the prefix are kept, pressing submit again does not prefix them twice.
				review.images = strings;

			}
			// Sends isAnony (0 or 1) with the reviews; the progress dialog shows the
			// pending_evaluation text, and the result arrives as EcapiOrderReviewApi.
			mOrderRateModel.getOrderRates(EvaluateOrderActivity.this,
					mOrderId, mOrderReviews, isAnony, MyProgressDialog
							.getProgressDialog(EvaluateOrderActivity.this,
									getResources().getString(
											R.string.pending_evaluation)));
			break;
		case R.id.is_anonymous_layout:
			// If the selected icon is showing, the row switches to not anonymous (0); otherwise it
			// switches to anonymous (1).
			if (mAnonymous.getVisibility() == View.VISIBLE) {
				isAnony = 0;
				mAnonymous.setVisibility(View.GONE);
				mAnonymousNot.setVisibility(View.VISIBLE);
			} else {
				isAnony = 1;
				mAnonymous.setVisibility(View.VISIBLE);
				mAnonymousNot.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi request) {
		// Dispatches on the exact request class, so subclasses of these APIs would match neither
		// branch.
		if (request.getClass() == EcapiOrderGetApi.class) {
			// The shared list is built from the same goods as the adapter, so a list position
			// indexes the same item in both.
			EvaluateDataCenter.getInstance().setEvaluateList(
					mOrderInfoModel.order.goods);
			// The adapter is created once; later responses swap its list and refresh the view.
			if (mAdapter == null) {
				mAdapter = new EvaluateOrdersAdapter(
						EvaluateOrderActivity.this, mOrderInfoModel.order.goods);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.list = mOrderInfoModel.order.goods;
				mAdapter.notifyDataSetChanged();
			}
		} else if (request.getClass() == EcapiOrderReviewApi.class) {
			ToastUtil.toastShow(EvaluateOrderActivity.this, getResources()
					.getString(R.string.evaluate_success));
			Intent intent = new Intent(EvaluateOrderActivity.this,
					EvaluateOrderSuccessActivity.class);
			startActivity(intent);
			// Finishing here means going back from the success screen does not return to this
			// form.
			finish();
		}
	}
	
	  /**
	    * 以下事件统一由此接收 
	    */
	   public void onEvent(Object o) {   
	           // Every event is treated as a Message. For 10082, obj holds the item position; for
	           // 10083, the bundle holds a tag, the image list and the position.
	           Message message = (Message) o;
	           if (message.what == 10082) {
				mPosition = (Integer) message.obj;
				choosePicture();
	           }else if( message.what == 10083){
	        	   Bundle bundle =  message.getData();
	        	   int tag = bundle.getInt("tag");
	        	   mImagePathList=(ArrayList<String>) bundle.getSerializable("image_path_list");
	        	   mPosition=bundle.getInt("position");
	        	   Intent intent = new Intent(this,
	 					SendImagePreviewActivity.class);
	 			intent.putExtra("images",mImagePathList);
	 			// The tag is passed as the preview's POSITION extra, while mPosition keeps the
	 			// item index for the result.
	 			intent.putExtra("POSITION", tag);
	 			startActivityForResult(intent, REQUEST_REVIEW);
	           }
	}
	   
	   
	private void choosePicture() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View contentView = getLayoutInflater().inflate(
				R.layout.user_photo_dialog, null);
		dialog.setContentView(contentView);
		ViewGroup.LayoutParams cursorParams = contentView.getLayoutParams();
		// Sets the dialog content to the full screen width.
		cursorParams.width = getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(cursorParams);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();

		TextView album = (TextView) dialog.findViewById(R.id.avatar_album);
		TextView photograph = (TextView) dialog
				.findViewById(R.id.avatar_photograph);
		TextView cancel = (TextView) dialog.findViewById(R.id.avatar_cancel);

		album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

				// Each item holds at most four images: at four, a toast is shown and the album is
				// not opened.
				if (EvaluateDataCenter.getInstance().getEvaluates()
						.get(mPosition).images.size() >= 4) {

					ToastUtil.toastShow(EvaluateOrderActivity.this,
							"最多可添加4张图片");
					return;
				} else {
					Intent intent = new Intent(EvaluateOrderActivity.this,
							PhotoWallActivity.class);
					intent.putExtra("code", 200);
					intent.putExtra("FROM", "createfeed");
					intent.putExtra("order_id", mOrderId);
					startActivityForResult(intent, REQUEST_ALBUM);
				}
			}
		});

		photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

				if (EvaluateDataCenter.getInstance().getEvaluates()
						.get(mPosition).images.size() >= 4) {
					ToastUtil.toastShow(EvaluateOrderActivity.this,
							"最多可添加4张图片");
					return;

				} else {
					// The directory is resolved and created only once per activity instance.
					if (mPhotographFile == null) {
						mPhotographFile = new File(UserAppConst.FILEPATH
								+ "/img/");
						if (!mPhotographFile.exists()) {
							mPhotographFile.mkdirs();
						}
					}
					mPhotographPath = mPhotographFile + AppConst.imageName();
					// onActivityResult reads the path back from preferences rather than from the
					// field, so it is still found if the activity was recreated while the camera
					// was open.
					mEditor.putString("photo_path", mPhotographPath);
					mEditor.commit();

					File file = new File(mPhotographPath);
					Uri imageuri = Uri.fromFile(file);

					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes the picture to this file, and the result
					// handler reads the file instead of the returned data.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
					intent.putExtra("return-data", false);
					startActivityForResult(intent, REQUEST_PHOTO);
				}

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// A tap anywhere on the content view, outside the three options, also closes the dialog.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_PHOTO) {
				mPhotographPath = mShared.getString("photo_path", null);
				if (mPhotographPath != null) {
					File files = new File(mPhotographPath);
					if (files.exists()) {
						// A resized copy from ImageUtil.zoomImage is posted as 10084, with the
						// path in obj and the item index in arg1; nothing is posted if the file is
						// missing.
						mImagePath = ImageUtil.zoomImage(mPhotographPath, 1024);
						Message msg = new Message();
						msg.what = 10084;
						msg.obj = mImagePath;
						msg.arg1 = mPosition;
						EventBus.getDefault().post(msg);
						return ;
					}
				}
			} else if (requestCode == REQUEST_ALBUM) {
				// Only code 100 from the album carries paths; any other code, or a missing one
				// (-1), is ignored.
				int code=data.getIntExtra("code", -1);
				if (code == 100) {
					ArrayList<String> paths = data
							.getStringArrayListExtra("paths");
					// Each path is checked against the item's current image count before posting.
					// Once the count reaches four, the rest are dropped with one toast.
					for (String path : paths) {
						if (EvaluateDataCenter.getInstance().getEvaluates()
								.get(mPosition).images.size() >= 4) {

							ToastUtil.toastShow(EvaluateOrderActivity.this,
									"最多可添加4张图片");
							return;
						} else {
							Message msg = new Message();
							msg.what = 10084;
							msg.obj = ImageUtil.zoomImage(path, 1024);
							msg.arg1 = mPosition;
							EventBus.getDefault().post(msg);

						}

					}
					return ;
				}
			} else if (requestCode == REQUEST_REVIEW) {
				ArrayList<String> images = new ArrayList<String>();
				ArrayList<String> pathArrayList = data.getStringArrayListExtra("paths");
				Message msg = new Message();
				msg.what = 10085;
				// Posts the paths the preview returned as 10085 for the same item.
				msg.obj=pathArrayList;
				msg.arg1 = mPosition;
				EventBus.getDefault().post(msg);
				// A size change means images were removed in the preview, so the cached list is
				// dropped.
				if (pathArrayList.size() != mImagePathList.size()) {
					mImagePathList.clear();
				}
				
			}

		}

	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int code=intent.getIntExtra("code", -1);
		if(code!= -1){
			if (code == 100) {
				ArrayList<String> paths = intent
						.getStringArrayListExtra("paths");
				for (String path : paths) {
					if (EvaluateDataCenter.getInstance().getEvaluates()
							.get(mPosition).images.size() >= 4) {

						ToastUtil.toastShow(EvaluateOrderActivity.this,
								"最多可添加4张图片");
						return;
					} else {
						Message msg = new Message();
						msg.what = 10084;
						msg.obj = ImageUtil.zoomImage(path, 1024);
						msg.arg1 = mPosition;
						EventBus.getDefault().post(msg);
						
					}
					
				}
				return ;
			}
		}
	}
	
	

}
