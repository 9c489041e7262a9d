/*
 * Holds order counts per state as ints. fromJson reads them and toJson writes them under the keys
 * created, delivering, deliveried, finished and cancelled.
 */
package brarilia.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_COUNT implements java.io.Serializable
{
	// 已创建（未付款）订单数
	public int created;
	// 发货中（待收货）订单数
	public int delivering;
	// 已签收（待评价）订单数
	public int deliveried;
	// 已完成（已评价）订单数
	public int finished;;
	// 已取消（不显示）订单数
	public int cancelled;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// A null object keeps the current counts.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			// optInt returns 0 for a missing or non-numeric key, so an absent state reads as zero
			// orders; a numeric string such as "4" becomes 4.
			this.created = localObject.optInt("created");
			this.delivering = localObject.optInt("delivering");
			this.deliveried = localObject.optInt("deliveried");
			this.finished = localObject.optInt("finished");
			this.cancelled = localObject.optInt("cancelled");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// All five counts are always written, since ints cannot be null; an instance that was
		// never parsed writes five zeros.
		localItemObject.put("created", this.created);
		localItemObject.put("delivering", this.delivering);
		localItemObject.put("deliveried", this.deliveried);
		localItemObject.put("finished", this.finished);
		localItemObject.put("cancelled", this.cancelled);
		return localItemObject;
	}
}
