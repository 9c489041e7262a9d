/*
 * Holds order counts per state, the same as ORDER_COUNT plus a paid count. fromJson and toJson
 * convert them to and from JSON under created, paid, delivering, deliveried, finished and
 * cancelled.
 */
package brarilia.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SUBTOTAL  implements java.io.Serializable
{
	// 已创建（未付款）订单数
	public int created;
	// 已付款（待处理）
	public int paid;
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
		// Null input keeps the current counts.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			// Each count uses optInt: a missing key gives 0, and a value such as 2.7 is truncated
			// to 2.
			this.created = localObject.optInt("created");
			this.paid = localObject.optInt("paid");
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
		// All six counts are always written, as zero when never set.
		localItemObject.put("created", this.created);
		localItemObject.put("paid", this.paid);
		localItemObject.put("delivering", this.delivering);
		localItemObject.put("deliveried", this.deliveried);
		localItemObject.put("finished", this.finished);
		localItemObject.put("cancelled", this.cancelled);
		return localItemObject;
	}
}
