/*
 * Represents one purchased line of an order: id, product, chosen property string, attachment,
 * quantity, total and unit price, and a review flag. fromJson hands the product and attachment
 * objects to PRODUCT and PRODUCT_ATTACHMENT to parse. toJson asks those same objects to write
 * themselves back under the "product" and "attachment" keys. ORDER creates one instance per
 * element of its goods array.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_GOODS  implements java.io.Serializable
{
	//商品ID编号
	public String id;
	//商品组件参见product商品组件
	public PRODUCT product;
	//属性字型参见product.property商品属性字型
	public String property;
	//商品样本图和超链接组件
	public PRODUCT_ATTACHMENT attachment;
	//实际购买商品总数
	public int total_amount;
	//商品总价格
	public String  total_price;
	//商品单价
	public String product_price;
	//是否评论
	public boolean  is_reviewed;
	
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves every field unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.id = Utils.getString(localObject, "id");
			// product and attachment are always created here; when their keys are missing or not
			// objects, optJSONObject passes null to their fromJson.
			PRODUCT productValue = new PRODUCT();
			productValue.fromJson(localObject.optJSONObject("product"));
			this.product = productValue;
			this.property = Utils.getString(localObject, "property");
			PRODUCT_ATTACHMENT attachmentValue = new PRODUCT_ATTACHMENT();
			attachmentValue.fromJson(localObject.optJSONObject("attachment"));
			this.attachment = attachmentValue;
			// optInt and optBoolean return 0 and false for missing keys, so an absent is_reviewed
			// reads as not reviewed and an absent total_amount as zero.
			this.total_amount = localObject.optInt("total_amount");
			this.total_price = Utils.getString(localObject, "total_price");
			this.is_reviewed = localObject.optBoolean("is_reviewed");
			// product_price is read with optString, which returns an empty string when the key is
			// missing, so this field is not null after parsing.
			this.product_price = localObject.optString("product_price");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("id", this.id);
		// product and attachment are written only when non-null, and after fromJson both always
		// are.
		if(this.product!=null){
			localItemObject.put("product", this.product.toJson());
		}
		localItemObject.put("property", this.property);
		if(this.attachment!=null){
			localItemObject.put("attachment", this.attachment.toJson());
		}
		localItemObject.put("total_amount", this.total_amount);
		localItemObject.put("total_price", this.total_price);
		// total_amount and is_reviewed are always written; null strings such as property are
		// dropped by put.
		localItemObject.put("is_reviewed", this.is_reviewed);
		localItemObject.put("product_price", this.product_price);
		return localItemObject;
	}
}
