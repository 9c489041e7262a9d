/*
 * Decodes one page of product reviews together with its paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiReviewProductListResponse implements Serializable {

	public PAGED paged;
	public ArrayList<REVIEW> reviews = new ArrayList<REVIEW>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// paged is always created; when the key is absent, its fromJson receives null.
		paged = new PAGED();
		paged.fromJson(localObject.optJSONObject("paged"));
		JSONArray reviewsArray = localObject.optJSONArray("reviews");
		// A missing "reviews" array skips the loop. The list is not cleared first, so repeated
		// calls add to the earlier results.
		for (int i = 0; reviewsArray != null && i < reviewsArray.length(); ++i) {
			REVIEW itemData = new REVIEW();
			itemData.fromJson(reviewsArray.getJSONObject(i));
			reviews.add(itemData);
		}
	}

}
