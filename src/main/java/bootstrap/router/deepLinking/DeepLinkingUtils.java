/*
 * Routes in-app link URLs to screens. Each annotated static handler either builds and configures a
 * Fragment for embedding or starts the matching Activity, and its boolean flag picks which. The
 * entry points showDeepLinking and getDeeplinkFragment first set the shared digit pattern, then
 * hand the URL to UIRouter.process; getDeeplinkFragment also attaches any returned fragment to the
 * main container. Several handlers check an AppDataCenter feature switch, and many check the
 * SESSION login state, sending logged-out users to the login screen with a return link before the
 * target opens. Links that can't be served end in showErrorLinkDialog, while the preview links
 * either switch the server and rebuild cached state or open the theme download dialog.
 */
package bootstrap.router.deepLinking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import app.EnviromentConfig;

import appcore.utility.FileCacheImpl;
import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.appContainer.ElephantApp;
import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;
import bootstrap.webContainer.jsbridge.fragment.BridgeWebViewFragment;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.quanonix.franic.R;

import foundation.cache.wrapper.FileCacheException;
import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import module.home.activity.ArticleActivity;
import module.home.activity.DownloadThemeDialogActivity;
import module.home.activity.DownloadThemeTryAgainDialogActivity;
import module.home.activity.MainActivity;
import module.home.activity.NoticeListActivity;
import module.home.activity.ProfileActivity;
import module.home.activity.SplashActivity;
import module.home.fragment.ArticleFragment;
import module.home.fragment.HomeFragment;
import module.home.fragment.NoticeListFragment;
import module.home.fragment.TabCategoryFragment;
import module.home.fragment.TabProfileFragment;
import module.message.activity.LogisticsMessageListActivity;
import module.message.activity.MessageListActivity;
import module.message.fragment.LogisticsMessageListFragment;
import module.message.fragment.MessageListFragment;
import module.tradecore.BrariLia;
import module.tradecore.activity.AddressActivity;
import module.tradecore.activity.BrandListActivity;
import module.tradecore.activity.GoodsCaregoryActivity;
import module.tradecore.activity.GoodsListActivity;
import module.tradecore.activity.InvoiceActivity;
import module.tradecore.activity.LogisticsDetailActivity;
import module.tradecore.activity.OrderDetailActivity;
import module.tradecore.activity.OrdersActivity;
import module.tradecore.activity.ScoreActivity;
import module.tradecore.activity.SearchActivity;
import module.tradecore.activity.SearchResultActivity;
import module.tradecore.activity.ShoppingCardActivity;
import module.tradecore.fragment.AddressFragment;
import module.tradecore.fragment.BrandListFragment;
import module.tradecore.fragment.GoodsDetailFragment;
import module.tradecore.fragment.GoodsListFragment;
import module.tradecore.fragment.InvoiceFragment;
import module.tradecore.fragment.LogisticsDetailFragment;
import module.tradecore.fragment.OrderDetailFragment;
import module.tradecore.fragment.OrdersFragment;
import module.tradecore.fragment.ScoreFragment;
import module.tradecore.fragment.SearchFragment;
import module.tradecore.fragment.SearchResultFragment;
import module.tradecore.fragment.ShopHomeFragment;
import module.tradecore.fragment.ShoppingCardFragment;
import module.brarilia.model.CartDataCenter;
import module.user.activity.CashgiftActivity;
import module.user.activity.CollectedActivity;
import module.user.activity.CouponActivity;
import module.user.activity.SettingActivity;
import module.user.activity.UserInformationActivity;
import module.user.activity.UserLoginActivity;
import module.user.fragment.CashgiftFragment;
import module.user.fragment.CollectedFragment;
import module.user.fragment.CouponFragment;
import module.user.fragment.SettingFragment;
import module.user.fragment.UserInfomationFragment;

import shared_service.scanCode.activity.CaptureActivity;

import brarilia.SESSION;

import uikit.component.ActivityUtils;
import uikit.component.MyDialog;

/**
 * All routing here is static. The one instance method is the HttpApiResponse callback near the
 * end, and its body is empty.
 */
public class DeepLinkingUtils implements HttpApiResponse {

    /**
     * Digits-only matcher shared by the category, shop and product id handlers. It is assigned
     * only in showDeepLinking and getDeeplinkFragment, so those handlers must be reached through
     * one of them. Because * allows zero repetitions, an empty id also matches: "" and "12" pass
     * while "12a" fails.
     */
    private static Pattern pattern;

    /**
     * 路由跳转页面
     * @param context
     * @param url
     */
    public static void showDeepLinking(Context context, String url) {
        // Recompiled on every call with the same expression. This makes sure the field is set
        // before UIRouter runs a handler that reads it.
        pattern = Pattern.compile("[0-9]*");
        // A null or empty URL is dropped: no routing happens and no dialog is shown.
        if(!TextUtils.isEmpty(url)) {
            // The parsed URI is discarded. A syntax error is only printed, and routing still goes
            // ahead with the same string.
            try {
                new URI(url);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // false asks for the activity form, so handlers start screens themselves. Every
            // handler shown here returns null in that mode.
            UIRouter.process(context,url, false);
        }
    }

    /**
     * 获取fragment
     * @param context
     * @param fm
     * @param url
     * @return
     */
    public static Fragment getDeeplinkFragment(Context context, FragmentManager fm, String url){
        // Same field setup as showDeepLinking. The shop and product handlers read pattern in
        // fragment mode too.
        pattern = Pattern.compile("[0-9]*");
        // With true, handlers return a configured Fragment, usually after hasBack(false), instead
        // of starting an activity. They still return null when a feature or login check fails or
        // an id isn't numeric. In those cases they have already opened the login screen or the
        // error dialog.
        Fragment fragment = UIRouter.process(context, url, true);
        // Only a non-null fragment is attached, into main_fragment_container of the activity that
        // owns fm. Otherwise the caller gets null and must handle the empty container.
        if(fragment != null) {
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.main_fragment_container);
        }
        return fragment;
    }

    /**
     * Fragment mode only returns a new HomeFragment and posts nothing. Activity mode first posts a
     * Message with what 10032 on the EventBus, then brings MainActivity forward.
     */
    @DeepLink("UISCHEME://goto/index")
    public static Fragment gotoIndex(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new HomeFragment();
            return fragment;
        } else {
            Message msg = new Message();
            msg.what = 10032;
            EventBus.getDefault().post(msg);
            Intent intent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing
            // MainActivity in the task, so the user lands back on it rather than deeper in the
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return null;
        }
    }

    /*******************************************************ACCOUNT-模块***************************************/

    @DeepLink("UISCHEME://goto/profile")
    public static Fragment gotoPrifile(Context context,Map parameters,boolean isFragment){
        // Login gate shared by most account handlers. When SESSION reports no login,
        // UserLoginActivity opens instead of the target and null is returned. In activity mode,
        // the link extra carries this same URL, built from UIRouter.UISCHEME, as the destination
        // after login; fragment mode sends no link. The context is cast to Activity for the bottom
        // slide-in animation, so it must be an Activity here.
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/profile");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        // Fragment mode returns a UserInfomationFragment after hasBack(false). Activity mode opens
        // UserInformationActivity with the right-slide transition, which again needs an Activity
        // context.
        if(isFragment) {
            fragment = new UserInfomationFragment();
            ((UserInfomationFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, UserInformationActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Same login gate as the profile link, with goto/address/all as the return link. It then opens
     * the address list with no extras.
     */
    @DeepLink("UISCHEME://goto/address/all")
    public static Fragment gotoAddressAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/address/all");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new AddressFragment();
            ((AddressFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, AddressActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Differs from the address list only by marking the screen as reached through a deep link. The
     * fragment gets isDeepLink(true); the activity gets the boolean is_deeplink extra.
     */
    @DeepLink("UISCHEME://goto/address/new")
    public static Fragment gotoAddressNew(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/address/new");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new AddressFragment();
            ((AddressFragment) fragment).hasBack(false);
            ((AddressFragment) fragment).isDeepLink(true);
            return fragment;
        } else {
            Intent intent = new Intent(context, AddressActivity.class);
            // This extra key is how AddressActivity receives the flag that the fragment path sets
            // through isDeepLink(true). Both paths need to carry it.
            intent.putExtra("is_deeplink", true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Any id under goto/address only shows the unrecognized-link dialog with the rebuilt link. For
     * example, id 7 gives UIRouter.UISCHEME followed by ://goto/address/7. This happens in both
     * modes, with no login check and no screen.
     */
    @DeepLink("UISCHEME://goto/address/{id}")
    public static Fragment gotoAddressDetail(Context context,Map parameters,boolean isFragment){
        showErrorLinkDialog(context,UIRouter.UISCHEME + "://goto/address/" + parameters.get("id"));
        return null;
    }

    /**
     * Order list handlers share one shape: the login gate, then OrdersFragment or OrdersActivity
     * in ORDER_LIST mode with a numeric type. The values used are: all 10, created 0, paid 1,
     * delivering 2, delivered 3, finished 10, cancelled 10.
     */
    @DeepLink("UISCHEME://goto/order/all")
    public static Fragment gotoOrderAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/all");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(10);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            // The activity reads these two extras in place of the setType and setIsOrderList calls
            // made on the fragment above.
            intent.putExtra("order_type",10);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 0, used both in setType and in the order_type extra. Otherwise identical to the
     * all-orders handler.
     */
    @DeepLink("UISCHEME://goto/order/created")
    public static Fragment gotoOrderCreated(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/created");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(0);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",0);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 1 in both modes; the gate and screens are the same as the other order list links.
     */
    @DeepLink("UISCHEME://goto/order/paid")
    public static Fragment gotoOrderPaid(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/paid");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(1);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",1);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 2 in both modes; return link goto/order/delivering.
     */
    @DeepLink("UISCHEME://goto/order/delivering")
    public static Fragment gotoOrderDelivering(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/delivering");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(2);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",2);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 3 in both modes; return link goto/order/delivered.
     */
    @DeepLink("UISCHEME://goto/order/delivered")
    public static Fragment gotoOrderDelivered(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/delivered");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(3);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",3);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Passes type 10, the same value as goto/order/all, so the two links build identical screens
     * apart from the return link.
     */
    @DeepLink("UISCHEME://goto/order/finished")
    public static Fragment gotoOrderFinished(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/finished");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(10);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",10);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Also type 10, the same as goto/order/all and goto/order/finished.
     */
    @DeepLink("UISCHEME://goto/order/cancelled")
    public static Fragment gotoOrderCancelled(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/cancelled");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrdersFragment();
            ((OrdersFragment) fragment).hasBack(false);
            ((OrdersFragment) fragment).setIsOrderList(OrdersActivity.ORDER_LIST);
            ((OrdersFragment) fragment).setType(10);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("order_type",10);
            intent.putExtra("source_type", OrdersActivity.ORDER_LIST);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * The id segment is read before the login check so it can be put back into the return link.
     * For example, goto/order/55 stores UIRouter.UISCHEME plus ://goto/order/55 as the link extra.
     * The id goes unchecked to setOrderId or the order_id extra; unlike shop and product ids, it
     * isn't tested against pattern.
     */
    @DeepLink("UISCHEME://goto/order/{id}")
    public static Fragment gotoOrderInfo(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        // The cast assumes the router stores path values as Strings. A missing id passes through
        // as null.
        String orderId = (String) parameters.get("id");
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/order/" + parameters.get("id"));
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new OrderDetailFragment();
            ((OrderDetailFragment) fragment).hasBack(false);
            ((OrderDetailFragment) fragment).setOrderId(orderId);
            return fragment;
        } else {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id",orderId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * The B2B2C switch is checked before login. When the feature is off, every user, logged in or
     * not, gets the error dialog with an empty link line and never sees the login screen.
     */
    @DeepLink("UISCHEME://goto/favorite/shop")
    public static Fragment gotoFavoriteShop(Context context, Map parameters, boolean isFragment) {
        Fragment fragment;

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if (!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/favorite/shop");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CollectedFragment();
            ((CollectedFragment) fragment).hasBack(false);
            ((CollectedFragment) fragment).setType(1);
            return fragment;
        } else {
            Intent intent = new Intent(context, CollectedActivity.class);
            intent.putExtra("favorite_type",1);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No feature switch, only the login gate. Type 2 goes to the same CollectedFragment or
     * CollectedActivity that the shop link uses.
     */
    @DeepLink("UISCHEME://goto/favorite/product")
    public static Fragment gotoFavoriteProduct(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/favorite/product");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if(isFragment){
            fragment = new CollectedFragment();
            ((CollectedFragment) fragment).hasBack(false);
            ((CollectedFragment) fragment).setType(2);
            return fragment;
        }else{
            Intent intent = new Intent(context, CollectedActivity.class);
            intent.putExtra("favorite_type",2);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No login check, so the message list opens for logged-out users too. The
     * goto/orderMessage/all link below, by contrast, goes through the login gate.
     */
    @DeepLink("UISCHEME://goto/message/all")
    public static Fragment gotoMessageAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(isFragment) {
            fragment = new MessageListFragment();
            ((MessageListFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, MessageListActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Login gate with goto/orderMessage/all as the return link, then the logistics message list in
     * either mode.
     */
    @DeepLink("UISCHEME://goto/orderMessage/all")
    public static Fragment gotoOrderMessageAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/orderMessage/all");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new LogisticsMessageListFragment();
            ((LogisticsMessageListFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, LogisticsMessageListActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }

    }

    /**
     * Any message id only shows the unrecognized-link dialog with the rebuilt link; no screen
     * opens in either mode.
     */
    @DeepLink("UISCHEME://goto/message/{id}")
    public static Fragment gotoMessageDetail(Context context,Map parameters,boolean isFragment){
        showErrorLinkDialog(context,UIRouter.UISCHEME + "://goto/message/" + parameters.get("id"));
        return null;
    }

    /**
     * Checks run in this order: the shipping feature switch first, showing the error dialog with
     * an empty link; then the login gate, with the id put back into the return link. Only then
     * does LogisticsDetailFragment or LogisticsDetailActivity open.
     */
    @DeepLink("UISCHEME://goto/shipping/{id}")
    public static Fragment gotoShippingDetail(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isShippingEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        String orderId = (String) parameters.get("id");
        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/shipping/" + parameters.get("id"));
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new LogisticsDetailFragment();
            ((LogisticsDetailFragment) fragment).hasBack(false);
            ((LogisticsDetailFragment) fragment).setOrderId(orderId);
            return fragment;
        } else {
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("order_id",orderId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No login or feature check, so the cart screen opens in either mode.
     */
    @DeepLink("UISCHEME://goto/cart")
    public static Fragment gotoCart(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new ShoppingCardFragment();
            ((ShoppingCardFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, ShoppingCardActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Fragment mode returns TabCategoryFragment with no hasBack call. Activity mode opens
     * GoodsCaregoryActivity through setClass on an empty Intent.
     */
    @DeepLink("UISCHEME://goto/category/all")
    public static Fragment gotoCategoryAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new TabCategoryFragment();
            return fragment;
        } else {
            Intent intent = new Intent();
            intent.setClass(context, GoodsCaregoryActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * The digit check runs only in activity mode; the fragment path hands any id, digits or not,
     * to setCategory. In activity mode, "12" opens GoodsListActivity with CATEGORY_ID "12", while
     * "shoes" shows the error dialog with the link ending ://goto/category/shoes.
     */
    @DeepLink("UISCHEME://goto/category/{id}")
    public static Fragment gotoCategoryDetail(Context context,Map parameters,boolean isFragment){
        Fragment fragment;
        String categoryId = (String) parameters.get("id");

        if(isFragment) {
            fragment = new GoodsListFragment();
            ((GoodsListFragment) fragment).hasBack(false);
            ((GoodsListFragment) fragment).setCategory(categoryId);
            return fragment;
        } else {
            Intent intent = new Intent();
            // pattern must already be set by an entry point. matches() needs the whole id to be
            // digits, and an empty id also passes.
            Matcher isNum = pattern.matcher(categoryId);
            if (isNum.matches()) {
                intent.setClass(context, GoodsListActivity.class);
                intent.putExtra("CATEGORY_ID", categoryId);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } else {
                showErrorLinkDialog(context,UIRouter.UISCHEME + "://goto/category/" + categoryId);
            }
            return null;
        }
    }

    /**
     * With B2B2C off, this shows the error dialog. Otherwise it opens search results in shop mode
     * (isgoods false) with an empty keyword, the same screen goto/product/all opens in goods mode.
     */
    @DeepLink("UISCHEME://goto/shop/all")
    public static Fragment gotoShopAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(isFragment) {
            fragment = new SearchResultFragment();
            ((SearchResultFragment) fragment).hasBack(false);
            ((SearchResultFragment) fragment).setIsGoods(false);
            ((SearchResultFragment) fragment).setKeyword("");
            return fragment;
        } else {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", "");
            intent.putExtra("isgoods", false);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Unlike the category link, the digit check covers both modes. A numeric id such as 301 yields
     * a ShopHomeFragment with setShopId("301"), or a call to BrariLia.toShopHome in activity mode.
     * A non-numeric id shows the error dialog and falls through to the final return null.
     */
    @DeepLink("UISCHEME://goto/shop/{id}")
    public static Fragment gotoShopDetail(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        String shopid = (String) parameters.get("id");
        Matcher isNum = pattern.matcher(shopid);
        if (isNum.matches()) {
            if(isFragment) {
                fragment = new ShopHomeFragment();
                ((ShopHomeFragment) fragment).hasBack(false);
                ((ShopHomeFragment) fragment).setShopId(shopid);
                return fragment;
            } else {
                BrariLia.getInstance().toShopHome(context, shopid);
                return null;
            }
        } else {
            showErrorLinkDialog(context,UIRouter.UISCHEME + "://goto/shop/" + shopid);
        }
        return null;
    }

    /**
     * Only activity mode does anything. CaptureActivity is started for a result with request code
     * 1, so the result comes back to onActivityResult of the calling activity. Fragment mode opens
     * nothing, and getDeeplinkFragment then attaches no fragment.
     */
    @DeepLink("UISCHEME://goto/scanner")
    public static Fragment gotoScanner(Context context,Map parameters,boolean isFragment){
        if(!isFragment) {
            Intent intent = new Intent(context, CaptureActivity.class);
            ((Activity) context).startActivityForResult(intent,1);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return null;
    }

    /**
     * Opens the profile tab: TabProfileFragment in fragment mode, ProfileActivity otherwise. There
     * are no login or feature checks.
     */
    @DeepLink("UISCHEME://goto/home")
    public static Fragment gotoHome(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new TabProfileFragment();
            ((TabProfileFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, ProfileActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * SearchFragment is returned with no hasBack call, and activity mode opens SearchActivity. No
     * keyword is read here; keyword searches go through search/product and search/shop.
     */
    @DeepLink("UISCHEME://goto/search")
    public static Fragment gotoSearch(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new SearchFragment();
            return fragment;
        } else {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * The B2B2C switch gates the brand list. When it is off, the error dialog shows with an empty
     * link.
     */
    @DeepLink("UISCHEME://goto/brand/all")
    public static Fragment gotoBrandAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(isFragment) {
            fragment = new BrandListFragment();
            ((BrandListFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, BrandListActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No checks; the notice list opens in either mode.
     */
    @DeepLink("UISCHEME://goto/notice/all")
    public static Fragment gotoNoticeAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new NoticeListFragment();
            ((NoticeListFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, NoticeListActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No parameters are read, so every article link opens the same ArticleFragment or
     * ArticleActivity.
     */
    @DeepLink("UISCHEME://goto/article")
    public static Fragment gotoArticle(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (isFragment) {
            fragment = new ArticleFragment();
            ((ArticleFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, ArticleActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }

    }

    /**
     * The invoice feature switch is checked first, then the login gate with goto/invoice as the
     * return link.
     */
    @DeepLink("UISCHEME://goto/invoice")
    public static Fragment gotoInvoice(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isInvoiceEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/invoice");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }
        if(isFragment) {
            fragment = new InvoiceFragment();
            ((InvoiceFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, InvoiceActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No checks; the settings screen opens in either mode.
     */
    @DeepLink("UISCHEME://goto/setting")
    public static Fragment gotoSetting(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new SettingFragment();
            ((SettingFragment) fragment).hasBack(false);
            return fragment;
        } else {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Cashgift handlers follow one pattern: feature switch, login gate, then CashgiftFragment or
     * CashgiftActivity with a type. The values are available 0, used 1, expired 2. The fragment's
     * setType value and the type extra must stay equal.
     */
    @DeepLink("UISCHEME://goto/cashgift/available")
    public static Fragment gotoCashgiftAvailable(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCashgiftEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/cashgift/available");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CashgiftFragment();
            ((CashgiftFragment) fragment).hasBack(false);
            ((CashgiftFragment) fragment).setType(0);
            return fragment;
        } else {
            Intent intent = new Intent(context, CashgiftActivity.class);
            intent.putExtra("type", 0);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 2 in both modes, with goto/cashgift/expired as the return link.
     */
    @DeepLink("UISCHEME://goto/cashgift/expired")
    public static Fragment gotoCashgiftExpired(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCashgiftEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/cashgift/expired");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CashgiftFragment();
            ((CashgiftFragment) fragment).hasBack(false);
            ((CashgiftFragment) fragment).setType(2);
            return fragment;
        } else {
            Intent intent = new Intent(context, CashgiftActivity.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 1 in both modes, with goto/cashgift/used as the return link.
     */
    @DeepLink("UISCHEME://goto/cashgift/used")
    public static Fragment gotoCashgiftUsed(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCashgiftEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/cashgift/used");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CashgiftFragment();
            ((CashgiftFragment) fragment).hasBack(false);
            ((CashgiftFragment) fragment).setType(1);
            return fragment;
        } else {
            Intent intent = new Intent(context, CashgiftActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Coupon handlers mirror the cashgift ones, using the coupon feature switch and CouponFragment
     * or CouponActivity. The types are expired 2, available 0, used 1.
     */
    @DeepLink("UISCHEME://goto/coupon/expired")
    public static Fragment gotoCouponExpired(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCouponEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/coupon/expired");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CouponFragment();
            ((CouponFragment) fragment).hasBack(false);
            ((CouponFragment) fragment).setType(2);
            return fragment;
        } else {
            Intent intent = new Intent(context, CouponActivity.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 0 in both modes, with goto/coupon/available as the return link.
     */
    @DeepLink("UISCHEME://goto/coupon/available")
    public static Fragment gotoCouponAvailable(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCouponEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/coupon/available");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CouponFragment();
            ((CouponFragment) fragment).hasBack(false);
            ((CouponFragment) fragment).setType(0);
            return fragment;
        } else {
            Intent intent = new Intent(context, CouponActivity.class);
            intent.putExtra("type", 0);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 1 in both modes, with goto/coupon/used as the return link.
     */
    @DeepLink("UISCHEME://goto/coupon/used")
    public static Fragment gotoCouponUsed(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isCouponEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/coupon/used");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new CouponFragment();
            ((CouponFragment) fragment).hasBack(false);
            ((CouponFragment) fragment).setType(1);
            return fragment;
        } else {
            Intent intent = new Intent(context, CouponActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Score handlers follow one pattern: score feature switch, login gate, then ScoreFragment or
     * ScoreActivity with a type. The values are all 0, income 1, expenditure 2.
     */
    @DeepLink("UISCHEME://goto/score/all")
    public static Fragment gotoScoreAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isScoreEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/score/all");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new ScoreFragment();
            ((ScoreFragment) fragment).hasBack(false);
            ((ScoreFragment) fragment).setType(0);
            return fragment;
        } else {
            Intent intent = new Intent(context, ScoreActivity.class);
            intent.putExtra("type", 0);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 1 in both modes, with goto/score/income as the return link.
     */
    @DeepLink("UISCHEME://goto/score/income")
    public static Fragment gotoScoreIncome(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isScoreEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/score/income");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new ScoreFragment();
            ((ScoreFragment) fragment).hasBack(false);
            ((ScoreFragment) fragment).setType(1);
            return fragment;
        } else {
            Intent intent = new Intent(context, ScoreActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * Type 2 in both modes, with goto/score/expenditure as the return link.
     */
    @DeepLink("UISCHEME://goto/score/expenditure")
    public static Fragment gotoScoreExpenditure(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isScoreEnable()) {
            showErrorLinkDialog(context,"");
            return null;
        }

        if(!SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!isFragment) {
                intent.putExtra("link", UIRouter.UISCHEME + "://goto/score/expenditure");
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            return null;
        }

        if (isFragment) {
            fragment = new ScoreFragment();
            ((ScoreFragment) fragment).hasBack(false);
            ((ScoreFragment) fragment).setType(2);
            return fragment;
        } else {
            Intent intent = new Intent(context, ScoreActivity.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No feature or login check. Opens search results in goods mode with an empty keyword.
     */
    @DeepLink("UISCHEME://goto/product/all")
    public static Fragment gotoProductAll(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if(isFragment) {
            fragment = new SearchResultFragment();
            ((SearchResultFragment) fragment).hasBack(false);
            ((SearchResultFragment) fragment).setIsGoods(true);
            ((SearchResultFragment) fragment).setKeyword("");
            return fragment;
        } else {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", "");
            intent.putExtra("isgoods", true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return null;
        }
    }

    /**
     * No feature or login check, and the id must be all digits in both modes. For example, 88
     * gives GoodsDetailFragment with setProductId("88"), or BrariLia.toGoodsDetail in activity
     * mode. 88a shows the error dialog ending ://goto/product/88a.
     */
    @DeepLink("UISCHEME://goto/product/{id}")
    public static Fragment gotoProductDetail(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        String goodsid = (String) parameters.get("id");
        Matcher isNum = pattern.matcher(goodsid);
        if (isNum.matches()) {
            if(isFragment) {
                fragment = new GoodsDetailFragment();
                ((GoodsDetailFragment) fragment).hasBack(false);
                ((GoodsDetailFragment) fragment).setProductId(goodsid);
                return fragment;
            } else {
                BrariLia.getInstance().toGoodsDetail(context, goodsid);
                return null;
            }
        } else {
            showErrorLinkDialog(context,UIRouter.UISCHEME + "://goto/product/" + goodsid);
        }
        return null;
    }

    /**
     * The keyword comes from the k parameter; a missing k gives null from get, and that null is
     * passed on. Activity mode starts SearchResultActivity without overridePendingTransition, so
     * this handler never casts context to Activity.
     */
    @DeepLink("UISCHEME://search/product")
    public static Fragment searchProduct(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        String keyword = (String)parameters.get("k");
        if(isFragment){
            fragment = new SearchResultFragment();
            ((SearchResultFragment) fragment).hasBack(false);
            ((SearchResultFragment) fragment).setKeyword(keyword);
            ((SearchResultFragment) fragment).setIsGoods(true);
            return fragment;
        }else{
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("isgoods", true);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
            return null;
        }
    }

    /**
     * With B2B2C off, this returns null silently, without the error dialog the other shop handlers
     * show. Otherwise it works like search/product, but with isgoods false.
     */
    @DeepLink("UISCHEME://search/shop")
    public static Fragment searchShop(Context context,Map parameters,boolean isFragment){
        Fragment fragment;

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            return null;
        }

        String keyword = (String)parameters.get("k");
        if(isFragment){
            fragment = new SearchResultFragment();
            ((SearchResultFragment) fragment).hasBack(false);
            ((SearchResultFragment) fragment).setKeyword(keyword);
            ((SearchResultFragment) fragment).setIsGoods(false);
            return fragment;
        }else{
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("isgoods", false);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
            return null;
        }
    }

    /**
     * Acts only when a url parameter is present and the context passes the check below; otherwise
     * nothing happens. In every case it returns null, whatever the mode.
     */
    @DeepLink("UISCHEME://preview/site")
    public static Fragment previewSite(Context context,Map parameters,boolean isFragment){
        // A link from outside the app (LinkFactoryActivity) may not switch the server.
        if (parameters.containsKey("url") && !(context instanceof LinkFactoryActivity)) {
            // Set first, before any state is cleared or reloaded.
            EnviromentConfig.setPreviewServerUrl((String)parameters.get("url"));

            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // startActivity only queues the launch, so all of the clearing and reloading below
            // runs before SplashActivity is created.
            context.startActivity(intent);

            // Drops in-memory state (session, cart selection, profile data and theme), then
            // reinitialises UserAppConst.
            SESSION.getInstance().clear();
            CartDataCenter.getInstance().clearSelect();
            AppDataCenter.getInstance().clearProfileData();
            ThemeCenter.getInstance().clearTheme();
            UserAppConst.init();

            // Posted after the in-memory state is cleared and before the file cache is rebuilt.
            Message previewSiteMsg = new Message();
            previewSiteMsg.what = 10053;
            EventBus.getDefault().post(previewSiteMsg);

            // Closing and clearing the singleton, then constructing a new FileCacheImpl on the
            // application instance, rebuilds the file cache. Each step has its own try, so a
            // failed close still lets the new cache be built. Failures are only printed.
            try {
                FileCacheImpl.getInstance().close();
                FileCacheImpl.getInstance().clearInstance();
            } catch (FileCacheException e) {
                e.printStackTrace();
            }

            try {
                new FileCacheImpl(ElephantApp.getInstance());
            } catch (FileCacheException e) {
                e.printStackTrace();
            }

            // The session and the config, platform and feature caches are reloaded only after the
            // file cache is rebuilt. Each AppDataCenter load uses a fresh instance built on the
            // application object.
            SESSION.getInstance().loadCache();
            new AppDataCenter(ElephantApp.getInstance()).loadConfigCache();
            new AppDataCenter(ElephantApp.getInstance()).loadPlatformCache();
            new AppDataCenter(ElephantApp.getInstance()).loadFeatureCache();
        }

        return null;
    }

    @DeepLink("UISCHEME://preview/theme")
    public static Fragment previewTheme(Context context,Map parameters,boolean isFragment){
        // Ignores the mode flag and always returns null. The dialog activity is started by
        // showDownloadDialog.
        showDownloadDialog(context,parameters);
        return null;
    }


    /*******************************************************COMMON-模块***************************************/

    @DeepLink("http://{params}")
    public static Fragment openURL(Context context,String params,boolean isFragment){
        // Matched by the http pattern, this receives the captured params as a String rather than a
        // Map. That value goes unchanged to BridgeWebViewFragment.setUrl or to the weburl extra of
        // BridgeWebViewActivity. No transition override is applied.
        Fragment fragment;

        if(isFragment) {
            fragment = new BridgeWebViewFragment();
            ((BridgeWebViewFragment) fragment).hasBack(false);
            ((BridgeWebViewFragment) fragment).setUrl(params);
            return fragment;
        } else {
            Intent intent = new Intent(context, BridgeWebViewActivity.class);
            intent.putExtra("weburl", params);
            context.startActivity(intent);
            return null;
        }
    }

    /**
     * With a network connection, url wins over id: if both are present the url is used, and if
     * neither is present nothing opens. Without a network it always opens the try-again dialog,
     * with is_url showing which key was found. If neither key exists, is_url is false and
     * url_or_id is null.
     */
    private static void showDownloadDialog(Context context,Map parameters){
        if(NetUtil.checkNet(context)) {
            if (parameters.containsKey("url")) {
                Intent intent = new Intent(context, DownloadThemeDialogActivity.class);
                intent.putExtra("is_url", true);
                intent.putExtra("url_or_id", (String) parameters.get("url"));
                // FLAG_ACTIVITY_NEW_TASK lets these dialog activities start even when context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (parameters.containsKey("id")) {
                Intent intent = new Intent(context, DownloadThemeDialogActivity.class);
                intent.putExtra("is_url", false);
                intent.putExtra("url_or_id", (String) parameters.get("id"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, DownloadThemeTryAgainDialogActivity.class);
            intent.putExtra("is_url", parameters.containsKey("url"));
            // Picks the same key the online branch would: url if present, else id.
            intent.putExtra("url_or_id", (String) parameters.get(parameters.containsKey("url") ? "url" : "id"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static RouterEntry deepLinkEntry(String expression) {
        // Wraps the expression in a RouterEntry of CLASS type with String.class and a null last
        // argument.
        return new RouterEntry(expression, RouterEntry.Type.CLASS, String.class, null);
    }


    /**
     * Empty callback, so HTTP responses delivered to an instance are discarded.
     */
    @Override
    public void OnHttpResponse(HttpApi request) {

    }

    /**
     * A null context returns with no dialog. Otherwise a MyDialog opens, titled with the
     * unrecognized string and showing the link as text. Feature-disabled handlers pass an empty
     * link, so only the title carries meaning there.
     */
    public static void showErrorLinkDialog(Context context,String link){
        if(context == null){
            return;
        }
        final MyDialog mDialog = new MyDialog(context,context.getResources().getString(R.string.unrecognized),link);
        // The positive button only dismisses. mDialog is final so the anonymous listener can
        // capture it.
        mDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Hiding the negative button and its divider line leaves a single-button notice.
        mDialog.negative.setVisibility(View.GONE);
        mDialog.line.setVisibility(View.GONE);
        mDialog.show();
    }
}
