/*
 * Holds an invoice's type, content and title as strings and converts them to and from a JSON
 * object with the same three keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_INVOICE implements java.io.Serializable
{
	// 发票类型
	public String type;
	// 发票内容
	public String content;
	// 发票抬头
	public String title;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// A null object, which ORDER passes when invoice is missing or not an object, leaves the
		// fields unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.type = Utils.getString(localObject, "type");
			this.content = Utils.getString(localObject, "content");
			this.title = Utils.getString(localObject, "title");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// Null fields are dropped from the result, because put removes keys with null values.
		localItemObject.put("type", this.type);
		localItemObject.put("content", this.content);
		localItemObject.put("title", this.title);
		return localItemObject;
	}
}
