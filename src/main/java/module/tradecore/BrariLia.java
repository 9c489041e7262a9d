/*
 * Holds one app-wide helper that opens shop, product, cart and address screens with a right-push
 * transition, and passes login requests to a single registered listener. The constructor always
 * replaces the static instance, so init and getInstance share one object. Each navigation method
 * builds an explicit Intent, adds any id as an extra, starts the screen and then calls
 * overridePendingTransition, which is an Activity method.
 */
package module.tradecore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bootstrap.appContainer.ElephantApp;

import com.quanonix.franic.R;

import module.tradecore.activity.AddressActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.ShopHomeActivity;
import module.tradecore.activity.ShoppingCardActivity;

import brarilia.protocol.CONSIGNEE;

public class BrariLia {
    private int mVersion_code;
    private Context mContext;
    private static BrariLia instance;

    public BrariLia(Context context) {
        this.mContext = context;
        instance = this;
    }

    public static void init(Context context) {
        new BrariLia(context);

    }

    /**
     * Creates the instance on first access when init was never called, using the application
     * object from ElephantApp.
     */
    public static BrariLia getInstance() {
        if (instance == null)
            instance = new BrariLia(ElephantApp.getInstance());

        return instance;
    }

    public void toShopHome(Context context, String shop_id){
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void toGoodsDetail(Context context, String product_id){
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void toShopCartActivity(Context context){
        Intent intent = new Intent(context, ShoppingCardActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Starts from the context stored at construction rather than a caller's, and adds the
     * consignee under the key AddressActivity declares only when one is given.
     */
    public void toAddressActivity(CONSIGNEE consignee){
        Intent intent = new Intent(mContext, AddressActivity.class);
        if(consignee!=null)
            intent.putExtra("consignee", consignee);
        mContext.startActivity(intent);
        ((Activity)mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Static, so the listener is shared by every instance and a later setUserLoginListener call
     * replaces it; userLogin does nothing until one is set.
     */
    private static UserLoginListener mUserLoginListenern;
    public void setUserLoginListener(UserLoginListener userLoginListener){
        mUserLoginListenern = userLoginListener;
    }

    public void userLogin(){
        if(mUserLoginListenern!=null)
            mUserLoginListenern.userLogin();
    }

    public interface UserLoginListener{
        public void userLogin();
    }

}
