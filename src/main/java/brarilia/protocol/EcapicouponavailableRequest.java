/*
 * Sends paging, the shop and the order total as JSON; total_price is a string and is omitted when
 * null, while page, per_page and shop are ints always sent.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapicouponavailableRequest implements Serializable {

	public int page;
	public int per_page;
	public int shop;
	public String total_price;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("page", page);
		localObject.put("per_page", per_page);
		localObject.put("shop", shop);
		localObject.put("total_price", total_price);
		return localObject;
	}

}
