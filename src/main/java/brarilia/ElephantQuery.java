/*
 * Subclasses AQuery, built from a Context, adding nothing of its own.
 */
package brarilia;

import android.content.Context;

import foundation.network.vender.androidquery.AQuery;

public class ElephantQuery extends AQuery {

	public ElephantQuery(Context context) {
		super(context);
	}
}
