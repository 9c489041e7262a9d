/*
 * Lets ArrayAdapter build and recycle the plain text rows, then replaces each row's text and click
 * handler with those of its route's URI template.
 */
package module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bootstrap.router.deepLinking.RouterEntry;

import java.util.ArrayList;

import module.home.activity.DeepLinkTestDetailActivity;

/**
 * One row per route, showing its URI; a tap opens the URI in DeepLinkTestDetailActivity.
 */
public class DeepLinkTestAdapter extends ArrayAdapter<RouterEntry> {

	public DeepLinkTestAdapter(Context context, ArrayList<RouterEntry> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 has a TextView as its root, hence the cast.
		TextView view = (TextView) super.getView(position, convertView, parent);
		final String url = getItem(position).getUriTemplate();
		// Replaces the toString text the superclass put in.
		view.setText(url);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The template is passed as is under the "url" extra.
				getContext().startActivity(new Intent(getContext(), DeepLinkTestDetailActivity.class).putExtra("url", url));
			}
		});
		return view;
	}
}
