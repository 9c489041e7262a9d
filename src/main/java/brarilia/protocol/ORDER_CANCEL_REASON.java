/*
 * Holds a cancel reason's id and name, read from a JSON object by fromJson and written back under
 * the same two keys by toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CANCEL_REASON implements java.io.Serializable
{
	// 取消订单原因ID编号
	public String id;
	// 原因内容
	public String name;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves both fields unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.id = Utils.getString(localObject, "id");
			this.name = Utils.getString(localObject, "name");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// A null id or name is dropped from the result, since put removes keys whose value is
		// null.
		localItemObject.put("id", this.id);
		localItemObject.put("name", this.name);
		return localItemObject;
	}
}
