/*
 * Describes a coupon by name, expiry string, face value and minimum order amount, converted to and
 * from a JSON object by fromJson and toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_COUPON implements java.io.Serializable
{
	// 	优惠券名称
	public String name;
	// 优惠券面值，单位元
	public int value;
	// 有效期
	public String expires;
	// 使用条件最低客单价
	public int condition;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.name = Utils.getString(localObject, "name");
			// value and condition are ints read with optInt, so a missing key gives 0 and a
			// fractional amount such as 9.5 is truncated to 9.
			this.value = localObject.optInt("value");
			this.expires = Utils.getString(localObject, "expires");
			this.condition = localObject.optInt("condition");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// name and expires are omitted when null; value and condition are always written.
		localItemObject.put("name", this.name);
		localItemObject.put("value", this.value);
		localItemObject.put("expires", this.expires);
		localItemObject.put("condition", this.condition);
		return localItemObject;
	}
}
