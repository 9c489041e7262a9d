/*
 * Wraps a single integer points count, read from and written to the "score" key; ORDER uses it for
 * both its score and use_score fields.
 */
package brarilia.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SCORE  implements java.io.Serializable
{
	// 赠送或使用积分数
	public int score;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			// optInt returns 0 when score is missing or not numeric, and toJson always writes the
			// value.
			this.score = localObject.optInt("score");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("score", this.score);
		return localItemObject;
	}
}
