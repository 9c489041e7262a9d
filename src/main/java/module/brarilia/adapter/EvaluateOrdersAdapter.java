/*
 * Shows one EvaluateOrdersItemView per ordered goods entry. Each position reports its own view
 * type, so the ListView only ever hands back a view first made for that same position. As a
 * result, getView inflates and binds each row only once and later returns it unchanged, which
 * keeps each row's own state while scrolling. Every created row is also kept in mItems.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.brarilia.view.EvaluateOrdersItemView;

import brarilia.protocol.ORDER_GOODS;
import brarilia.protocol.ORDER_REVIEW;

import uikit.component.ElephantBaseAdapter;

public class EvaluateOrdersAdapter extends ElephantBaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    public ArrayList<ORDER_GOODS> list;
    public ArrayList<ORDER_REVIEW> ecaluateGrade = new ArrayList<ORDER_REVIEW>();
    private ArrayList<EvaluateOrdersItemView> mItems = new ArrayList<EvaluateOrdersItemView>();

    public EvaluateOrdersAdapter(Context context, ArrayList<ORDER_GOODS> dataList) {
        super(context, dataList);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        list = dataList;
    }

    @Override
    public View createCellView() {
        // These template methods return null because the getView override below handles row
        // creation itself and does not call them.
        return null;
    }

    @Override
    protected ElephantCellHolder createCellHolder(View cellView) {
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, ElephantCellHolder h) {
        return null;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1000;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {

        // Binding happens only on first creation, with the goods item, its position and
        // list.get(position).id. A view returned for the same position is handed back without
        // rebinding, so later changes to the data do not reach an existing row.
        if (cellView == null) {
            cellView = mInflater.inflate(R.layout.evaluate_item, null);

            ORDER_GOODS item = (ORDER_GOODS) dataList.get(position);
            ((EvaluateOrdersItemView) cellView).bindData(item, position, list.get(position).id);

            // Each newly created row view is kept in mItems in creation order.
            mItems.add((EvaluateOrdersItemView) cellView);
        }

        return cellView;
    }
}
