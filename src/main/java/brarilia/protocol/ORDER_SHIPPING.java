/*
 * Describes how an order ships: code, name, description, fee and tracking number, all strings.
 * fromJson and toJson convert them to and from a JSON object under the same five keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SHIPPING  implements java.io.Serializable
{
	public String code;// 配送方式标识码
	public String name;// 配送方式名称
	public String desc;// 配送方式描述
	public String price;// 配送费用，单位元
	public String tracking;// 快递跟踪号
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input, which ORDER passes when shipping is missing or not an object, leaves the
		// fields unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.code = Utils.getString(localObject, "code");
			this.name = Utils.getString(localObject, "name");
			this.desc = Utils.getString(localObject, "desc");
			// price is kept as a string, so no numeric conversion or rounding happens here.
			this.price = Utils.getString(localObject, "price");
			this.tracking = Utils.getString(localObject, "tracking");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// Fields that are still null are left out of the result.
		localItemObject.put("code", this.code);
		localItemObject.put("name", this.name);
		localItemObject.put("desc", this.desc);
		localItemObject.put("price", this.price);
		localItemObject.put("tracking", this.tracking);
		return localItemObject;
	}
}
