/*
 * Wraps a single cash gift price, kept as a string, that fromJson reads from and toJson writes to
 * the "price" key.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CASHGIFT implements java.io.Serializable
{
	// 赠送现金价格，单位元。
	public String price;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves price as it was; a null price is left out of toJson's result.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.price = Utils.getString(localObject, "price");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("price", this.price);
		return localItemObject;
	}
}
