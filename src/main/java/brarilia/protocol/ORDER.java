/*
 * Maps an order record between org.json objects and public fields. fromJson reads the scalar
 * fields itself and hands each nested object (payment, shipping, invoice, coupon, score,
 * use_score, cashgift, consignee, shop) to that part's own fromJson. It builds one ORDER_PROMO or
 * ORDER_GOODS per element of the promos and goods arrays. toJson walks the same fields in the same
 * order and calls each part's toJson, so an order parsed by fromJson is written back under the
 * keys it was read from.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * promos and goods start as empty lists rather than null, so toJson can loop over them without a
 * null check; every other object field stays null until fromJson or a caller sets it.
 */
public class ORDER  implements java.io.Serializable
{
	// 订单编号
	public String id;
	// 订单序号
	public String sn;
	// 实付金额
	public String total;
	// 支付类型组件
	public ORDER_PAYMENT payment;
	// 配送组件
	public ORDER_SHIPPING shipping;
	// 发票类型组件
	public ORDER_INVOICE invoice;
	// 优惠券组件
	public ORDER_COUPON coupon;
	// 积分组件
	public ORDER_SCORE score;
	// 订单使用积分
	public ORDER_SCORE use_score;
	// 赠送现金组件
	public ORDER_CASHGIFT cashgift;
	// 店铺提供折扣列表
	public ArrayList<ORDER_PROMO> promos = new ArrayList<ORDER_PROMO>();
	// 现金抵扣
	public String discount_price;
	// 订单收货人信息组件
	public ORDER_CONSIGNEE consignee;
	// 订单状态
	public int status;
	// 购买商品组件
	public ArrayList<ORDER_GOODS> goods = new ArrayList<ORDER_GOODS>();
	// 店铺信息
	public SHOP shop;
	// 创建时间
	public String created_at;
	// 最后一次更新时间
	public String updated_at;
	// 订单取消时间
	public String canceled_at;
	// 订单付款时间
	public String paied_at;
	// 订单发货时间
	public String shipping_at;
	// 订单完成时间
	public String finish_at;

	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// A null argument leaves every field as it was, and each shown part type has the same
		// guard, so handing a part a missing child object does nothing.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.id = Utils.getString(localObject, "id");
			this.sn = Utils.getString(localObject, "sn");
			this.total = Utils.getString(localObject, "total");
			
			// Each nested part is created even when its key is missing: optJSONObject returns null
			// for an absent or non-object value, and that part's fromJson then keeps its defaults.
			// After parsing, payment through cashgift are therefore never null, only empty.
			ORDER_PAYMENT paymentValue = new ORDER_PAYMENT();
			paymentValue.fromJson(localObject.optJSONObject("payment"));
			this.payment = paymentValue;
			ORDER_SHIPPING shippingValue = new ORDER_SHIPPING();
			shippingValue.fromJson(localObject.optJSONObject("shipping"));
			this.shipping = shippingValue;
			ORDER_INVOICE invoiceValue = new ORDER_INVOICE();
			invoiceValue.fromJson(localObject.optJSONObject("invoice"));
			this.invoice = invoiceValue;
			ORDER_COUPON couponValue = new ORDER_COUPON();
			couponValue.fromJson(localObject.optJSONObject("coupon"));
			this.coupon = couponValue;
			ORDER_SCORE scoreValue = new ORDER_SCORE();
			scoreValue.fromJson(localObject.optJSONObject("score"));
			this.score = scoreValue;
			// use_score is a second ORDER_SCORE read from its own "use_score" key, independent of
			// "score".
			ORDER_SCORE use_score = new ORDER_SCORE();
			use_score.fromJson(localObject.optJSONObject("use_score"));
			this.use_score = use_score;
			ORDER_CASHGIFT cashgiftValue = new ORDER_CASHGIFT();
			cashgiftValue.fromJson(localObject.optJSONObject("cashgift"));
			this.cashgift = cashgiftValue;
			
			// optJSONArray returns null when promos is missing or not an array, which skips the
			// loop and leaves the list untouched.
			JSONArray itemArray = localObject.optJSONArray("promos");
			if (itemArray != null)
	        {
	            // Items are appended, so calling fromJson twice on one instance repeats every
	            // promo and goods entry. getJSONObject throws JSONException for a non-object
	            // element, which ends the parse with earlier fields and items already set;
	            // [{"promo":"a"},5] adds one promo and then throws.
	            for (int i = 0; i < itemArray.length(); i++)
	            {
	                // 单条数据
	            	JSONObject itemObject = itemArray.getJSONObject(i);
	                ORDER_PROMO item = new ORDER_PROMO();
	                item.fromJson(itemObject);
	                this.promos.add(item);
	            }
	        }

			this.discount_price = Utils.getString(localObject, "discount_price");
			ORDER_CONSIGNEE consigneeValue = new ORDER_CONSIGNEE();
			consigneeValue.fromJson(localObject.optJSONObject("consignee"));
			this.consignee = consigneeValue;
			// optInt returns 0 when status is missing or not numeric, so 0 also stands for an
			// absent status; a numeric string such as "3" is read as 3.
			this.status = localObject.optInt("status");
			
			// itemArray is reused for goods, with the same skip, append and throw rules as promos.
			itemArray = localObject.optJSONArray("goods");
			if (itemArray != null)
	        {
	            for (int i = 0; i < itemArray.length(); i++)
	            {
	                // 单条数据
	            	JSONObject itemObject = itemArray.getJSONObject(i);
	                ORDER_GOODS item = new ORDER_GOODS();
	                item.fromJson(itemObject);
	                this.goods.add(item);
	            }
	        }
			
			// SHOP.fromJson receives null when the shop key is absent or not an object.
			SHOP shopValue = new SHOP();
			shopValue.fromJson(localObject.optJSONObject("shop"));
			this.shop = shopValue;
			
			
			// Timestamps stay as the strings Utils.getString returns; nothing here parses or
			// checks them.
			this.created_at = Utils.getString(localObject, "created_at");
			this.updated_at = Utils.getString(localObject, "updated_at");
			this.canceled_at = Utils.getString(localObject, "canceled_at");
			this.paied_at = Utils.getString(localObject, "paied_at");
			this.shipping_at = Utils.getString(localObject, "shipping_at");
			this.finish_at = Utils.getString(localObject, "finish_at");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		// org.json's put removes the key when the value is null, so any string field that is still
		// null is left out of the output rather than written as JSON null.
		localItemObject.put("id", this.id);
		localItemObject.put("sn", this.sn);
		localItemObject.put("total", this.total);
		
		// Nested parts are written only when non-null. After fromJson they always exist, so their
		// keys appear even if the input lacked them: input without "coupon" produces a coupon
		// object with value 0 and condition 0.
		if(this.payment!=null) {
			localItemObject.put("payment", this.payment.toJson());
		}
		
		if(this.shipping!=null) {
			localItemObject.put("shipping", this.shipping.toJson());
		}
		
		if(this.invoice!=null) {
			localItemObject.put("invoice", this.invoice.toJson());
		}
		
		if(this.coupon!=null) {
			localItemObject.put("coupon", this.coupon.toJson());
		}

		if(this.score!=null) {
			localItemObject.put("score", this.score.toJson());
		}
		
		if(this.use_score!=null){
			localItemObject.put("use_score", this.use_score.toJson());
		}
		
		if(this.cashgift!=null) {
			localItemObject.put("cashgift", this.cashgift.toJson());
		}

		// promos is always written, as [] when the list is empty, and elements keep list order.
		itemJSONArray = new JSONArray();
		for (int i = 0; i < this.promos.size(); i++)
		{
			ORDER_PROMO itemData = this.promos.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localItemObject.put("promos", itemJSONArray);
		localItemObject.put("discount_price", this.discount_price);
		
		if(this.consignee!=null){
			localItemObject.put("consignee", this.consignee.toJson());
		}
		
		// status is always written because an int cannot be null; an unparsed order writes 0.
		localItemObject.put("status", this.status);

		// goods follows the same rule as promos: always present, empty when there are no items.
		itemJSONArray = new JSONArray();
		for (int i = 0; i < this.goods.size(); i++)
		{
			ORDER_GOODS itemData = this.goods.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localItemObject.put("goods", itemJSONArray);
		
		// shop is written only when set, and after fromJson it always is.
		if(this.shop!=null){
			localItemObject.put("shop", this.shop.toJson());
		}
		
		
		localItemObject.put("created_at", this.created_at);
		localItemObject.put("updated_at", this.updated_at);
		localItemObject.put("canceled_at", this.canceled_at);
		localItemObject.put("paied_at", this.paied_at);
		localItemObject.put("shipping_at", this.shipping_at);
		localItemObject.put("finish_at", this.finish_at);
		return localItemObject;
	}
}
