/*
 * Home tab that shows the user's profile as a list made up of three header views: photo, orders
 * and user information. On inflation it shows any cached profile at once, requests fresh data when
 * the user is logged in, and binds the order view. Updates arrive through the profile request
 * callback and through event-bus messages, and the refresh is repeated on each attach to a window.
 * Event-bus registration is guarded against duplicates and dropped on detach.
 */
package module.home.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import appcore.utility.model.AppDataCenter;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.NoScrollListView;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.user.view.UserInformationView;
import module.user.view.UserOrderView;
import module.user.view.UserPhotoView;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.SESSION;
import brarilia.model.UserProfileModel;
import brarilia.protocol.EcapiUserProfileGetApi;
import brarilia.protocol.EcapiUserProfileGetResponse;
import brarilia.protocol.USER;

import uikit.component.view.IXListViewListener;

/**
 * 首页用户信息页面
 */

public class TabProfileView extends BackgroundLinearLayout implements IXListViewListener, HttpApiResponse {

    private Context mContext;
    /**
     * Runs the profile request and holds the latest user, which OnHttpResponse reads once the
     * request completes.
     */
    private UserProfileModel mProfileModel;

    private NoScrollListView mListView;
    private UserPhotoView mPhotoView;
    private UserOrderView mOrderView;
    private UserInformationView mInformationView;

    public TabProfileView(Context context) {
        super(context);
        mContext = context;
    }

    public TabProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TabProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mProfileModel = new UserProfileModel(mContext);
        mListView = (NoScrollListView) findViewById(R.id.profile_list);
        mPhotoView = (UserPhotoView) View.inflate(mContext, R.layout.user_photo_layout, null);
        mOrderView = (UserOrderView) View.inflate(mContext, R.layout.user_order_layout, null);
        mInformationView = (UserInformationView) View.inflate(mContext, R.layout.user_information_layout, null);
        mListView.addHeaderView(mPhotoView);
        mListView.addHeaderView(mOrderView);
        mListView.addHeaderView(mInformationView);
        // The headers are added before setAdapter, the order ListView requires on older platform
        // versions. The null adapter leaves the three headers as the only rows.
        mListView.setAdapter(null);
        // The cache is read before the network refresh, so an earlier profile appears at once and
        // the response overwrites it later.
        readCache();
        updateUserInfo();
        mOrderView.bindData();

        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Forwards to the photo view, which exists only after inflation.
     */
    public void setBackVisiable(boolean visiable) {
        mPhotoView.setBackVisiable(visiable);
    }

    public void updateUserInfo() {
        // When logged in, this starts an asynchronous fetch with this view as the callback; when
        // logged out, the photo view is bound with null.
        if (SESSION.getInstance().getIsLogin()) {
            mProfileModel.getUserProfile(TabProfileView.this);
        } else {
            mPhotoView.bindData(null);
        }
    }

    public void orderBindData() {

        mOrderView.bindData();
    }


    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {

    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Matches the exact API class, so responses to other requests that report to this callback
        // are ignored.
        if (api.getClass() == EcapiUserProfileGetApi.class) {
            mPhotoView.bindData(mProfileModel.user);
        }
    }

    public void onEvent(Object object){
        // Every delivered event is cast to Message, so only Message objects may be posted to this
        // subscriber. A what of 10009 re-runs the profile refresh, and 10051 carries a USER in obj
        // that is bound directly.
        Message message = (Message) object;
        if(message.what == 10009){
            updateUserInfo();
        }else if(message.what == 10051){
            USER user = (USER) message.obj;
            mPhotoView.bindData(user);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is repeated here because onDetachedFromWindow removes it; the isregister
        // check avoids a double subscription right after initView.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        updateUserInfo();
        mOrderView.bindData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void readCache() {
        String dataStr = AppDataCenter.getInstance().getProfileData();
        // A null or empty cache is skipped. Malformed JSON is only logged and leaves the photo
        // view unchanged.
        if (dataStr != null && dataStr.length() > 0) {
            JSONObject jsonObject = null;
            EcapiUserProfileGetResponse response = null;
            try {
                jsonObject = JSONObjectInstrumentation.init(dataStr);
                response = new EcapiUserProfileGetResponse();
                response.fromJson(jsonObject);
                mPhotoView.bindData(response.user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
