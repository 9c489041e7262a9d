/*
 * Carries a consignee's name, mobile, telephone, zip code, regions and address as strings.
 * fromJson reads them from a JSON object and toJson writes them back under the same six keys.
 * ORDER builds one from the order's "consignee" object.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CONSIGNEE implements java.io.Serializable
{
	// 收货人姓名
	public String name;
	// 收货人手机号码
	public String mobile;
	// 收货人电话
	public String tel;
	// 邮政编码
	public String zip_code;
	// 行政区域
	public String regions;
	// 具体收货地址
	public String address;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input, which ORDER passes when the consignee key is missing or not an object,
		// leaves every field as it was: null on a fresh instance.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.name = Utils.getString(localObject, "name");
			this.mobile = Utils.getString(localObject, "mobile");
			this.tel = Utils.getString(localObject, "tel");
			this.zip_code = Utils.getString(localObject, "zip_code");
			this.regions = Utils.getString(localObject, "regions");
			this.address = Utils.getString(localObject, "address");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		// Fields that are still null are omitted from the result, because put removes null-valued
		// keys.
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("name", this.name);
		localItemObject.put("mobile", this.mobile);
		localItemObject.put("tel", this.tel);
		localItemObject.put("zip_code", this.zip_code);
		localItemObject.put("regions", this.regions);
		localItemObject.put("address", this.address);
		return localItemObject;
	}
}
