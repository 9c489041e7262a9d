/*
 * Builds a review submission from an order, a list of per-item reviews and an is_anonymous flag
 * that is sent as 0 when unset.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderReviewRequest implements Serializable {

	public String order;
	public ArrayList<ORDER_REVIEW> review = new ArrayList<ORDER_REVIEW>();
	public int is_anonymous;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("order", order);
		// Reviews are serialized in list order by their own toJson; an empty list still sends
		// "review" as an empty array.
		JSONArray reviewArray = new JSONArray();
		for (ORDER_REVIEW item : review) {
			reviewArray.put(item.toJson());
		}
		localObject.put("review", reviewArray);
		localObject.put("is_anonymous", is_anonymous);
		return localObject;
	}

}
