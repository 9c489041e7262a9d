/*
 * Holds a review of one goods item: a goods id, an integer grade, the text and a list of image
 * strings. fromJson parses these fields and toJson writes them back under the same keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_REVIEW  implements java.io.Serializable
{
	// 评价商品ID编号
	public String goods;
	// 评分
	public int grade;
	// 评价内容
	public String content;
	// 评价图片列表
	public ArrayList<String > images = new ArrayList<String>();
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.goods = Utils.getString(localObject, "goods");
			// A missing or non-numeric grade becomes 0 through optInt.
			this.grade = localObject.optInt("grade");
			this.content = Utils.getString(localObject, "content");
			
			// A missing or non-array images key skips the loop.
			JSONArray itemArray = localObject.optJSONArray("images");
			if (itemArray != null)
	        {
	            // Images are appended in array order after any already present. getString can
	            // throw JSONException, which ends the parse and keeps the images read so far.
	            for (int i = 0; i < itemArray.length(); i++)
	            {
	                // 单条数据
	            	String itemObject = itemArray.getString(i);
	                this.images.add(itemObject);
	            }
	        }
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("goods", this.goods);
		localItemObject.put("grade", this.grade);
		localItemObject.put("content", this.content);

		// images is always written as an array, empty when there are none; grade is always
		// written.
		itemJSONArray = new JSONArray();
		for (int i = 0; i < this.images.size(); i++)
		{
			String itemData = this.images.get(i);
			itemJSONArray.put(itemData);
		}
		localItemObject.put("images", itemJSONArray);
		return localItemObject;
	}
}
