/*
 * A profile header view that fills in the signed-in user's name, rank and avatar, shows a sign-in
 * prompt otherwise, and routes taps to the settings, back, login or user-information screens.
 * onFinishInflate calls init, which looks up the child views, applies ThemeCenter sizes and icons
 * and registers this view as their click listener. bindData keeps the USER it receives, and
 * onClick later reads it to choose between the login and information screens. init must run before
 * bindData or setBackVisiable, because both use child views that init assigns.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.ImageUtil;

import java.io.File;

import module.ImageLoaderUtils;
import module.home.activity.ProfileActivity;
import module.user.activity.SettingActivity;
import module.user.activity.UserInformationActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.protocol.USER;

public class UserPhotoView extends LinearLayout implements View.OnClickListener{

    private TextView mName;
    private TextView mRank;
    private TextView mRankTitle;

    private SimpleDraweeView mPhoto;
    private View mUserLayout;
    private View mBackground;

    private ImageView mSetting;
    private ImageView mBack;

    private Context mContext;

    /**
     * Preferences file named by UserAppConst.USER_DATA; bindData looks up a locally stored avatar
     * file path in it, using the username as the key.
     */
    private SharedPreferences mShared;

    /**
     * The last value passed to bindData; onClick treats null the same as a signed-out session.
     */
    private USER user;

    /**
     * Holds the stored path first, then the path returned by ImageUtil.zoomImage, which is the
     * file that actually gets decoded.
     */
    private String imagePath;

    public UserPhotoView(Context context) {
        super(context);
        mContext = context;
        // Each constructor opens the same preferences file so that bindData can use it whichever
        // inflation path created the view.
        mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    public UserPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UserPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after super.onFinishInflate so that the child views exist when findViewById is
        // called.
        init();
    }

    public void bindData(USER user) {
        this.user  = user;

        // Both a non-null user and the session login flag are needed; if either is missing, the
        // signed-out defaults in the else branch are applied.
        if (user != null && SESSION.getInstance().getIsLogin())
        {
            // An empty nickname falls back to the username, so a nickname of "" with a username of
            // "bob" shows "bob".
            if (user.nickname != null && user.nickname.length() != 0 && !user.nickname.equals("")) {
                mName.setText(user.nickname);
            } else {
                mName.setText(user.username);
            }

            // The rank views are only made visible here; when a signed-in user has no rank name,
            // their visibility is left as it was.
            if (user.rank != null && !user.rank.equals("null") && user.rank.name != null) {
                mRank.setVisibility(View.VISIBLE);
                mRankTitle.setVisibility(View.VISIBLE);
                mRank.setText(user.rank.name);
            }

            // a locally cached avatar file takes precedence over the remote thumbnail
            imagePath = mShared.getString(user.username, null);
            // If a path is stored but the file no longer exists, the remote thumbnail is used only
            // when it is non-empty; if no path is stored, the thumbnail is set whenever avatar is
            // non-null.
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    // The file is scaled with a size argument of 400, then decoded, and the bitmap
                    // is made round before it is shown.
                    imagePath = ImageUtil.zoomImage(imagePath, 400);
                    Bitmap bm = BitmapFactoryInstrumentation.decodeFile(imagePath);
                    mPhoto.setImageBitmap(ImageLoaderUtils.getInstance().toRoundBitmap(bm));
                }else {
                    if (user.avatar != null && user.avatar.thumb != null && user.avatar.thumb.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(mPhoto, user.avatar.thumb);
                    }
                }
            } else if (user.avatar != null) {
                ImageLoaderUtils.getInstance().setImage(mPhoto, user.avatar.thumb);

            }

        }
        else
        {
            // Signed out: the rank views are hidden, and a localized sign-in prompt and a default
            // picture are shown.
            mRank.setVisibility(View.GONE);
            mRankTitle.setVisibility(View.GONE);
            mName.setText(mContext.getResources().getString(R.string.plase_signIn));
            mPhoto.setImageResource(R.drawable.f0_personal_center_people);
        }
    }

    private void init() {
        mName = (TextView)findViewById(R.id.user_name);
        mRank = (TextView)findViewById(R.id.user_rank);
        mRankTitle = (TextView)findViewById(R.id.user_rank_title);

        mUserLayout = findViewById(R.id.user_info_title_layout);
        mBackground = findViewById(R.id.user_photo_big);

        mSetting = (ImageView)findViewById(R.id.user_photo_setting);
        mBack = (ImageView)findViewById(R.id.user_photo_back);

        mPhoto = (SimpleDraweeView)findViewById(R.id.user_photo);

        mName.setTextSize(ThemeCenter.getInstance().getH2Size());
        mRank.setTextSize(ThemeCenter.getInstance().getH4Size());
        mRankTitle.setTextSize(ThemeCenter.getInstance().getH4Size());
        mBack.setImageBitmap(ThemeCenter.getInstance().getReturnIcon());

        mSetting.setVisibility(View.VISIBLE);
        mSetting.setImageBitmap(ThemeCenter.getInstance().getSettingIcon());
        mSetting.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mUserLayout.setOnClickListener(this);

        // hasBack is false unless setBackVisiable(true) ran earlier, so the back button starts out
        // hidden.
        if (hasBack) {
            mBack.setVisibility(View.VISIBLE);
        }else {
            mBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_photo_setting:{
                // mContext is cast to Activity for the transition, so the view has to be hosted
                // directly by an Activity context.
                Intent intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            }
            case R.id.user_photo_back:{
                // Uses an exact class comparison, so only a host that is exactly ProfileActivity
                // is finished; a subclass would not match.
                if (mContext.getClass().equals(ProfileActivity.class)){
                    ((ProfileActivity)mContext).finish();
                }
                break;
            }
            case R.id.user_info_title_layout:
            case R.id.user_photo:{
                // This routes on whether bindData last received a user and on the session's login
                // flag.
                if (user == null || !SESSION.getInstance().getIsLogin()) {
                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                else
                {
                    Intent intent = new Intent(mContext, UserInformationActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            }
        }
    }

    /**
     * Back-button visibility flag, applied by both init and setBackVisiable.
     */
    private boolean hasBack;

    /**
     * Stores the flag and applies it to mBack at once; init applies the same flag again when
     * inflation finishes.
     */
    public void setBackVisiable(boolean backVisiable) {
        hasBack = backVisiable;
        if (hasBack) {
            mBack.setVisibility(View.VISIBLE);
        }else {
            mBack.setVisibility(View.GONE);
        }
    }
}
