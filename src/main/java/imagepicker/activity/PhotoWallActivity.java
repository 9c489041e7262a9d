/*
 * onCreate reads every image's id and path once into two lists kept index for index; the grid
 * adapter draws each cell from them and marks paths in mChosen. A tap toggles a path in mChosen
 * and redraws; either top-bar button ends the screen.
 */
package imagepicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.franic.R;

import java.util.ArrayList;

import uikit.component.BaseActivity;

/**
 * Picks up to four pictures from the device's image store, newest first. Done returns RESULT_OK
 * with "code" 100 and the chosen files' paths under "paths"; back returns nothing.
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Cap on chosen pictures; taps on unchosen ones are ignored once it is reached.
	 */
	private static final int MAX = 4;

	private ArrayList<Long> mIds = new ArrayList<Long>();
	private ArrayList<String> mPaths = new ArrayList<String>();
	/**
	 * Kept in tap order, which is the order returned under paths.
	 */
	private ArrayList<String> mChosen = new ArrayList<String>();
	private BaseAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall);
		((TextView) findViewById(R.id.user_top_view_title)).setText(R.string.album);
		TextView done = (TextView) findViewById(R.id.user_top_view_right);
		done.setText(R.string.confirm);
		done.setOnClickListener(this);
		// Back also goes to onClick and finishes without setting a result, so the caller sees
		// RESULT_CANCELED.
		findViewById(R.id.user_top_view_back).setOnClickListener(this);

		// Projection order matters: column 0 is the id and column 1 the path read below. A null
		// cursor leaves both lists empty.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				mIds.add(cursor.getLong(0));
				mPaths.add(cursor.getString(1));
			}
			cursor.close();
		}
		findViewById(R.id.photo_wall_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
		GridView grid = (GridView) findViewById(R.id.photo_wall_grid);
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return mPaths.size();
			}

			public Object getItem(int position) {
				return mPaths.get(position);
			}

			public long getItemId(int position) {
				return mIds.get(position);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = convertView == null ? new ImageView(PhotoWallActivity.this) : (ImageView) convertView;
				int size = getResources().getDisplayMetrics().widthPixels / 3;
				view.setLayoutParams(new GridView.LayoutParams(size, size));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setPadding(6, 6, 6, 6);
				// Thumbnails load synchronously on the main thread, looked up by image id.
				view.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), mIds.get(position),
						MediaStore.Images.Thumbnails.MINI_KIND, null));
				// The opaque color shows through the 6-pixel padding as a frame on chosen cells;
				// others stay transparent.
				view.setBackgroundColor(mChosen.contains(mPaths.get(position)) ? 0xFFE4393C : 0x00000000);
				return view;
			}
		};
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = mPaths.get(position);
		// remove returns true for a chosen path, which deselects it; otherwise add only under MAX.
		// With four chosen, tapping a chosen one leaves three, an unchosen one changes nothing.
		if (!mChosen.remove(path) && mChosen.size() < MAX)
			mChosen.add(path);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_right) {
			Intent data = new Intent();
			data.putExtra("code", 100);
			data.putStringArrayListExtra("paths", mChosen);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
