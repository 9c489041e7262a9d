/*
 * Holds a payment type's name, code and description, read from and written to a JSON object under
 * the keys name, code and desc.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PAYMENT  implements java.io.Serializable
{
	public String name;// 支付类型名称

	public String code;// 支付类型编码

	public String desc;// 付款描述
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves all three fields unchanged; ORDER passes null when payment is missing
		// or not an object.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.name = Utils.getString(localObject, "name");
			this.code = Utils.getString(localObject, "code");
			this.desc = Utils.getString(localObject, "desc");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// A field that is still null is left out of the returned object.
		localItemObject.put("name", this.name);
		localItemObject.put("code", this.code);
		localItemObject.put("desc", this.desc);
		return localItemObject;
	}
}
