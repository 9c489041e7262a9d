package uikit.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter whose rows are built by createCellView, given a holder by createCellHolder (kept
 * as the view's tag) and filled by bindData. getView returns the cell view itself, whatever
 * bindData returns.
 */
public abstract class ElephantBaseAdapter extends BaseAdapter {
	protected ArrayList dataList;
	protected LayoutInflater mInflater;

	public ElephantBaseAdapter(Context context, ArrayList dataList) {
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	public static class ElephantCellHolder {
	}

	protected abstract ElephantCellHolder createCellHolder(View cellView);

	protected abstract View bindData(int position, View cellView, ViewGroup parent, ElephantCellHolder h);

	public abstract View createCellView();

	@Override
	public int getCount() {
		// dataList must not be null; getView reads its rows by position.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View cellView, ViewGroup parent) {
		// A new view gets its holder once. A recycled view keeps the holder in its tag, so
		// createCellHolder runs once per view.
		if (cellView == null) {
			cellView = createCellView();
			cellView.setTag(createCellHolder(cellView));
		}
		bindData(position, cellView, parent, (ElephantCellHolder) cellView.getTag());
		return cellView;
	}
}
