/*
 * Models a message with a numeric id, title, content, link, photo and send time. fromJson parses
 * the photo through PHOTO, and toJson writes it back through PHOTO's toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_MESSAGE  implements java.io.Serializable
{
	//消息编号
	public int  id;
	//消息标题
	public String  title;
	//消息正文
	public String  content;
	//消息超链接地址
	public String  link;
	//样本图，参见PHOTO
	public PHOTO  photo;
	//消息发送时间
	public String  created_at;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			// id is an int read with optInt, so a missing or non-numeric id becomes 0.
			this.id = localObject.optInt("id");
			this.title = Utils.getString(localObject, "title"); 
			this.content = Utils.getString(localObject, "content"); 
			this.link = Utils.getString(localObject, "link"); 
		
			// photo is always built here; PHOTO.fromJson receives null when the photo key is
			// missing or not an object.
			PHOTO photoValue = new PHOTO();
			photoValue.fromJson(localObject.optJSONObject("photo"));
			this.photo = photoValue;
			
			this.created_at = Utils.getString(localObject, "created_at"); 
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// id is always written; null strings are omitted by put.
		localItemObject.put("id", this.id);
		localItemObject.put("title", this.title);
		localItemObject.put("content", this.content);
		localItemObject.put("link", this.link);
		
		// This if has no braces, so it guards only the next line; a line added below it would run
		// whether or not photo is set.
		if(this.photo!=null)
			localItemObject.put("photo", this.photo.toJson());
		
		localItemObject.put("created_at", this.created_at);

		return localItemObject;
	}
}
