/*
 * Works out order amounts. A points score times a rate gives a value cut down to two decimals, and
 * adding a cash gift's value gives the discount. Totals take the discount from the goods total
 * and, in one variant, add the shipping vendor's fee.
 */
package module.brarilia.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import bootstrap.appContainer.ElephantApp;

import brarilia.protocol.CASHGIFT;
import brarilia.protocol.SHIPPING_VENDOR;

/**
 * Description :钱相关工具类
 */
public class MoneyUtils {
    private Context mContext;
    private static MoneyUtils instance;
    private static MoneyUtils mImageLoaderUtils;

    public MoneyUtils(Context context) {
        mContext = context;
        // Each construction replaces the shared instance. getInstance builds one from the
        // application object only while none exists.
        instance = this;
    }

    public static MoneyUtils getInstance() {
        if (instance == null) {
            instance = new MoneyUtils(ElephantApp.getInstance());
        }
        return instance;
    }

    public double getScoreMoney(String score,double rule){
        int num = 0;
        // An empty score counts as zero points. Any other non-numeric text makes parseInt throw.
        if(score.length()>0)
            num = Integer.parseInt(score);
        // Example: score "150" at rule 0.015 gives 2.25. At rule 0.0157 it gives 2.355, which
        // RoundingMode.DOWN cuts to 2.35.
        return BigDecimal.valueOf(num).multiply(BigDecimal.valueOf(rule)).setScale(2, RoundingMode.DOWN).doubleValue();

    }

    public double getDiscountMoney(String score,double rule,CASHGIFT mCashGift){
        int num = 0;
        if(mCashGift != null){
            // A missing gift adds nothing, so the discount is then just the points value.
            num = mCashGift.value;
        }
        return getScoreMoney(score,rule) + num;
    }

    public double getTotalMoney(String score,double rule,CASHGIFT mCashGift,SHIPPING_VENDOR mShippingVender,float goodTotal){
        double num = 0;
        if(mShippingVender != null){
            // The fee is parsed from text, and a missing vendor means no shipping charge.
            num = Double.parseDouble(mShippingVender.fee);
        }
        // Example: goods 100, points 2.25, gift 10 and fee 8 give 100 - 12.25 + 8 = 95.75.
        return goodTotal - getDiscountMoney(score,rule,mCashGift) + num;
    }

    public double getTotalMoneyWithoutShipping(String score,double rule,CASHGIFT mCashGift,float goodTotal){
        return goodTotal - getDiscountMoney(score,rule,mCashGift);
    }


}
