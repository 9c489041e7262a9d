/*
 * Edits one delivery address. onCreateView fills the form from the CONSIGNEE in the activity's
 * intent, if there is one, and save sends either an add or an update built from the form's text
 * and mRegionId. The region is chosen in a dialog of LoopView wheels, which showLevel builds
 * recursively from RegionModel's tree. When the tree is still empty it is loaded from the server
 * first. OnHttpResponse then opens the dialog for the region reply and closes the screen for any
 * other reply.
 */
package module.tradecore.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.loopview.LoopView;
import module.brarilia.loopview.OnItemSelectedListener;
import module.tradecore.activity.AddAddressActivity;

import brarilia.model.ConsigneeAddModel;
import brarilia.model.ConsigneeUpdateModel;
import brarilia.model.RegionModel;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.EcapiRegionListApi;
import brarilia.protocol.REGION;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * A new address, or the one in the "consignee" extra edited. The region is picked on a row of
 * wheels, one per level of the region tree.
 */
public class AddAddressFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, HttpApiResponse {
	private CONSIGNEE mConsignee;
	private EditText mName;
	private EditText mMobile;
	private EditText mAddress;
	private EditText mZip;
	private TextView mRegion;
	/**
	 * Id of the deepest chosen region. It stays null until a passed address or the dialog sets it,
	 * and save refuses to send while it is null.
	 */
	private String mRegionId;
	private RegionModel mRegionModel;
	/**
	 * The row of wheels in the open dialog, where child i is the wheel of level i. showRegions
	 * rebuilds it each time, and the dialog's confirm reads it.
	 */
	private LinearLayout mWheels;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_address, container, false);
		view.findViewById(R.id.user_top_view_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.address_title);
		TextView save = (TextView) view.findViewById(R.id.user_top_view_right);
		save.setText(R.string.save);
		save.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		save.setOnClickListener(this);
		mName = (EditText) view.findViewById(R.id.add_address_name);
		mMobile = (EditText) view.findViewById(R.id.add_address_mobile);
		mRegion = (TextView) view.findViewById(R.id.add_address_region);
		mAddress = (EditText) view.findViewById(R.id.add_address_detail);
		mZip = (EditText) view.findViewById(R.id.add_address_zip);
		mRegion.setOnClickListener(this);
		mRegionModel = new RegionModel(getActivity());
		mConsignee = (CONSIGNEE) getActivity().getIntent().getSerializableExtra(AddAddressActivity.CONSIGNEE);
		if (mConsignee != null) {
			mName.setText(mConsignee.name);
			mMobile.setText(mConsignee.mobile);
			mAddress.setText(mConsignee.address);
			mZip.setText(mConsignee.zip_code);
			String names = "";
			// Joins the names with spaces and keeps the id of the last region. For example,
			// regions [A, B] give "A B" and B's id.
			for (REGION region : mConsignee.regions) {
				names += region.name + " ";
				mRegionId = region.id;
			}
			mRegion.setText(names.trim());
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.add_address_region:
				// The tree is fetched only while the model holds none. The reply arrives in
				// OnHttpResponse, which opens the dialog.
				if (mRegionModel.regions.isEmpty()) {
					mRegionModel.getRegionLists(this, true, new MyProgressDialog(getActivity()).mDialog);
				} else {
					showRegions();
				}
				break;
			case R.id.user_top_view_right:
				save();
				break;
		}
	}

	private void save() {
		String name = mName.getText().toString().trim();
		String mobile = mMobile.getText().toString().trim();
		String address = mAddress.getText().toString().trim();
		// The zip code is the only field that may be left empty.
		if (name.length() == 0 || mobile.length() == 0 || mRegionId == null || address.length() == 0) {
			ToastUtil.toastShow(getActivity(), R.string.fill_address);
			return;
		}
		String zip = mZip.getText().toString().trim();
		MyProgressDialog dialog = new MyProgressDialog(getActivity(), getResources().getString(R.string.sending));
		// With no address passed in, this is a new address; otherwise the update carries the
		// existing id.
		if (mConsignee == null) {
			new ConsigneeAddModel(getActivity()).addConsignee(this, name, mobile, mRegionId, address, zip, dialog.mDialog);
		} else {
			new ConsigneeUpdateModel(getActivity()).modifyConsignee(this, name, mobile, mRegionId, address, zip, mConsignee.id, dialog.mDialog);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// A reply that comes after the fragment was detached must not use getActivity(), which may
		// then be null.
		if (!isAdded()) {
			return;
		}
		// Only the region list is matched by its exact class. Every other reply here is an add or
		// an update, after which the screen closes.
		if (api.getClass() == EcapiRegionListApi.class) {
			showRegions();
		} else {
			getActivity().finish();
		}
	}

	private void showRegions() {
		mWheels = new LinearLayout(getActivity());
		showLevel(0, mRegionModel.regions);
		new AlertDialog.Builder(getActivity()).setView(mWheels).setPositiveButton(R.string.confirm, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Puts the wheel of the given level, and those below it for its first region, in place of the
	 * wheels from that level down.
	 */
	private void showLevel(final int level, final ArrayList<REGION> regions) {
		// Removing at index level again and again drops that wheel and all wheels after it,
		// because later children shift down.
		while (mWheels.getChildCount() > level) {
			mWheels.removeViewAt(level);
		}
		// A region with no children ends the row at the level above.
		if (regions.isEmpty()) {
			return;
		}
		String[] names = new String[regions.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = regions.get(i).name;
		}
		LoopView wheel = new LoopView(getActivity());
		wheel.setItems(names);
		wheel.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// Turning a wheel rebuilds only the levels below it, using the chosen region's
				// children.
				showLevel(level + 1, regions.get(index).regions);
			}
		});
		mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Recurses into the first child at each level. A fresh row therefore shows the tree's
		// first path, e.g. the first top region, then its first child, and so on down to a region
		// with no children.
		showLevel(level + 1, regions.get(0).regions);
	}

	/**
	 * The dialog's confirm: the region is the one the last wheel shows.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Walks the wheels from level 0. Each wheel's selected index points into the children of
		// the region chosen one level up. The names join with spaces, and mRegionId ends as the
		// last wheel's region.
		ArrayList<REGION> regions = mRegionModel.regions;
		String names = "";
		for (int i = 0; i < mWheels.getChildCount(); i++) {
			REGION region = regions.get(((LoopView) mWheels.getChildAt(i)).getValue());
			names += region.name + " ";
			mRegionId = region.id;
			regions = region.regions;
		}
		mRegion.setText(names.trim());
	}
}
