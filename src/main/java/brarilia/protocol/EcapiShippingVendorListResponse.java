/*
 * Parses the reply's vendors array into SHIPPING_VENDOR objects appended to vendors; a null reply
 * or an absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShippingVendorListResponse implements Serializable {

	public ArrayList<SHIPPING_VENDOR> vendors = new ArrayList<SHIPPING_VENDOR>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray vendorsArray = localObject.optJSONArray("vendors");
		// Items are appended without clearing, so reusing one response object across calls
		// accumulates vendors.
		for (int i = 0; vendorsArray != null && i < vendorsArray.length(); ++i) {
			SHIPPING_VENDOR itemData = new SHIPPING_VENDOR();
			itemData.fromJson(vendorsArray.getJSONObject(i));
			vendors.add(itemData);
		}
	}

}
