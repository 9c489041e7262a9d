/*
 * Keeps one row's review and copies it into EvaluateDataCenter under mPosition after each change:
 * the grade on each tap, the text on each edit, and the photo paths and upload names after each
 * add or removal through showImages. Photos fill four fixed UploadImageView slots from the front,
 * and mPaths and mNames stay in slot order. Requests to the screen go out on the EventBus, and
 * replies come back through onEvent, which is registered only while the view is attached. bindData
 * must run first, because it finds the slots and the add button that the other methods use.
 */
package module.brarilia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import imagepicker.view.UploadImageView;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.CustomMessageConstant;
import module.tradecore.EvaluateDataCenter;

import brarilia.protocol.ENUM_REVIEW_GRADE;
import brarilia.protocol.ORDER_GOODS;

/**
 * The review of one goods row: grade, text and up to four photos, kept in EvaluateDataCenter at
 * this row's position. "Add" asks the screen for a photo (CHOOSE_PICTURE); a photo tap opens the
 * preview (UPLOAD_IMAGE). The screen sends back an added photo (ADD_UPLOAD_IMAGE) or the photos
 * left after the preview (DELETE_IMAGE), each with this row's position in arg1.
 */
public class EvaluateOrdersItemView extends LinearLayout implements View.OnClickListener, TextWatcher {
	private static final int MAX_IMAGES = 4;
	/**
	 * Used only to attach the click listener; onClick picks the grade by comparing view ids.
	 */
	private static final int[] GRADES = {R.id.evaluate_item_good, R.id.evaluate_item_medium, R.id.evaluate_item_bad};
	private static final int[] IMAGES = {R.id.evaluate_item_image1, R.id.evaluate_item_image2, R.id.evaluate_item_image3,
			R.id.evaluate_item_image4};

	private int mPosition;
	private String mGoodsId;
	private ImageView mAdd;
	/**
	 * Slot i shows the photo at index i of mPaths.
	 */
	private UploadImageView[] mImages = new UploadImageView[MAX_IMAGES];
	/** Local files shown, and the names they were uploaded under, index for index. */
	private ArrayList<String> mPaths = new ArrayList<String>();
	private ArrayList<String> mNames = new ArrayList<String>();

	public EvaluateOrdersItemView(Context context) {
		super(context);
	}

	public EvaluateOrdersItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * goodsId goes to each uploaded photo. position keys every value written to EvaluateDataCenter
	 * and filters incoming messages by their arg1.
	 */
	public void bindData(ORDER_GOODS goods, int position, String goodsId) {
		mPosition = position;
		mGoodsId = goodsId;
		SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.evaluate_item_photo);
		if (goods.product.photos.size() > 0)
			ImageLoaderUtils.getInstance().setImage(image, goods.product.photos.get(0).thumb);
		else
			image.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
		((TextView) findViewById(R.id.evaluate_item_name)).setText(goods.product.name);
		for (int id : GRADES)
			findViewById(id).setOnClickListener(this);
		for (int i = 0; i < MAX_IMAGES; i++) {
			mImages[i] = (UploadImageView) findViewById(IMAGES[i]);
			mImages[i].setOnClickListener(this);
		}
		mAdd = (ImageView) findViewById(R.id.evaluate_item_add);
		mAdd.setImageBitmap(ThemeCenter.getInstance().getPlusIcon());
		mAdd.setOnClickListener(this);
		((EditText) findViewById(R.id.evaluate_item_content)).addTextChangedListener(this);
		// Each bind resets the grade to good and writes it to the data center, so a newly bound
		// row starts as a good review.
		setGrade(ENUM_REVIEW_GRADE.GOOD.value());
		// This also writes the current paths and names for this position, so a row with no photos
		// stores empty lists.
		showImages();
	}

	private void setGrade(int grade) {
		EvaluateDataCenter.getInstance().setEvaluateGrade(grade, mPosition);
		ThemeCenter theme = ThemeCenter.getInstance();
		((ImageView) findViewById(R.id.evaluate_item_good_icon)).setImageBitmap(
				grade == ENUM_REVIEW_GRADE.GOOD.value() ? theme.getGoodSelIcon() : theme.getGoodNorIcon());
		((ImageView) findViewById(R.id.evaluate_item_medium_icon)).setImageBitmap(
				grade == ENUM_REVIEW_GRADE.MEDIUM.value() ? theme.getMediumSelIcon() : theme.getMediumNorIcon());
		((ImageView) findViewById(R.id.evaluate_item_bad_icon)).setImageBitmap(
				grade == ENUM_REVIEW_GRADE.BAD.value() ? theme.getBadSelIcon() : theme.getBadNorIcon());
	}

	private void showImages() {
		for (int i = 0; i < MAX_IMAGES; i++)
			mImages[i].setVisibility(i < mPaths.size() ? View.VISIBLE : View.GONE);
		// With 3 paths the add button shows; with 4 it hides.
		mAdd.setVisibility(mPaths.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
		// Copies are stored, so later changes to mPaths and mNames do not alter what the data
		// center holds.
		EvaluateDataCenter.getInstance().setImagesPathList(mPosition, new ArrayList<String>(mPaths));
		EvaluateDataCenter.getInstance().setEvaluateImages(new ArrayList<String>(mNames), mPosition);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.evaluate_item_good) {
			setGrade(ENUM_REVIEW_GRADE.GOOD.value());
		} else if (v.getId() == R.id.evaluate_item_medium) {
			setGrade(ENUM_REVIEW_GRADE.MEDIUM.value());
		} else if (v.getId() == R.id.evaluate_item_bad) {
			setGrade(ENUM_REVIEW_GRADE.BAD.value());
		} else if (v == mAdd) {
			Message msg = new Message();
			msg.what = CustomMessageConstant.CHOOSE_PICTURE;
			// This request carries the row position in obj, while the replies handled in onEvent
			// carry it in arg1.
			msg.obj = mPosition;
			EventBus.getDefault().post(msg);
		} else {
			Bundle bundle = new Bundle();
			// The tag is the tapped slot's index, which is also its index in image_path_list
			// because slots and paths share one order.
			for (int i = 0; i < MAX_IMAGES; i++)
				if (v == mImages[i])
					bundle.putInt("tag", i);
			bundle.putSerializable("image_path_list", new ArrayList<String>(mPaths));
			bundle.putInt("position", mPosition);
			Message msg = new Message();
			msg.what = CustomMessageConstant.UPLOAD_IMAGE;
			msg.setData(bundle);
			EventBus.getDefault().post(msg);
		}
	}

	public void onEvent(Object event) {
		Message msg = (Message) event;
		// Every message on the bus arrives here, so messages meant for other rows are dropped.
		if (msg.arg1 != mPosition)
			return;
		// The new photo goes into the first empty slot, at index mPaths.size(). When 4 photos are
		// already in, a further add is ignored.
		if (msg.what == CustomMessageConstant.ADD_UPLOAD_IMAGE && mPaths.size() < MAX_IMAGES) {
			UploadImageView view = mImages[mPaths.size()];
			view.setImageWithFilePath((String) msg.obj, mGoodsId);
			mPaths.add((String) msg.obj);
			// The upload name is read from the slot after setImageWithFilePath has run, so these
			// two calls must stay in this order.
			mNames.add(view.mImagesName);
			showImages();
		} else if (msg.what == CustomMessageConstant.DELETE_IMAGE) {
			// left holds the remaining paths in their new order.
			ArrayList<String> left = (ArrayList<String>) msg.obj;
			// The drawables are captured before any slot is overwritten. For example, with paths
			// [a,b,c] and left [a,c], slot 1 must receive c's image from slot 2 even though slot 1
			// is rewritten in the same loop.
			Drawable[] shown = new Drawable[MAX_IMAGES];
			for (int i = 0; i < MAX_IMAGES; i++)
				shown[i] = mImages[i].getDrawable();
			ArrayList<String> names = new ArrayList<String>();
			for (int i = 0; i < left.size(); i++) {
				int old = mPaths.indexOf(left.get(i));
				names.add(mNames.get(old));
				mImages[i].setImageDrawable(shown[old]);
			}
			// showImages then hides the slots beyond the new count and stores the new lists.
			mPaths = new ArrayList<String>(left);
			mNames = names;
			showImages();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The check prevents a second registration when the view is attached again.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Each edit stores the whole current text for this row.
		EvaluateDataCenter.getInstance().setEvaluateContent(s.toString(), mPosition);
	}
}
