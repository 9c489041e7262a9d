/*
 * Describes a product to order: a goods id, a list of selected property strings and a quantity
 * kept as a string, converted to and from JSON.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单商品
public class ORDER_PRODUCT implements java.io.Serializable
{
	public String goods_id;// 商品ID编号
	public ArrayList<String> property = new ArrayList<String>();// 商品所选属性
	public String num;// 购买数量
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.goods_id = Utils.getString(localObject, "goods_id");
			
			// A missing or non-array property key skips the loop and leaves the list as it was.
			JSONArray itemArray = localObject.optJSONArray("property");
			if (itemArray != null)
	        {
	            for (int i = 0; i < itemArray.length(); i++)
	            {
	            	 // optString does not throw, so each element is added as some string;
	            	 // ["red","L"] grows the list by two entries in order, appended after any
	            	 // already held.
	            	 this.property.add(itemArray.optString(i));
	            }
	        }
			this.num = Utils.getString(localObject, "num");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("goods_id", this.goods_id);
		// property is always written as an array, empty when no properties are held; null goods_id
		// or num are omitted.
		itemJSONArray = new JSONArray();
		for (int i = 0; i < this.property.size(); i++)
		{
			String itemData = this.property.get(i);
			itemJSONArray.put(itemData);
		}
		localItemObject.put("property", itemJSONArray);
		localItemObject.put("num", this.num);				
	
		return localItemObject;
	}
}
