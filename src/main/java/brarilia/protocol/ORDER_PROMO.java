/*
 * Pairs a promotion name with its discount price string; ORDER and ORDER_PRICE build one for each
 * element of their promos arrays.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PROMO implements java.io.Serializable
{
	// 订单活动优惠名称
	public String promo;
	// 订单优惠价格，单位元。
	public String price;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves both fields unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.promo = Utils.getString(localObject, "promo");
			this.price = Utils.getString(localObject, "price");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// A null promo or price is omitted, because put removes keys with null values.
		localItemObject.put("promo", this.promo);
		localItemObject.put("price", this.price);
		return localItemObject;
	}
}
