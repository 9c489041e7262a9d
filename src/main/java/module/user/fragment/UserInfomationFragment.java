/*
 * Loads the profile on creation, and its reply fills the text rows and chooses an avatar,
 * preferring a saved local file over the server thumbnail. Tapping the avatar once the profile is
 * loaded opens a dialog offering album, camera or cancel; its buttons come back to the same
 * onClick. onActivityResult saves the chosen image, starts the upload, records the file path under
 * the username and posts the user, so the avatar change depends on mUser having been loaded first.
 */
package module.user.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import imagepicker.view.UploadImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import module.ImageLoaderUtils;

import brarilia.model.UserProfileModel;
import brarilia.protocol.ENUM_PROFILE_GENDER;
import brarilia.protocol.USER;

import uikit.component.ToastUtil;

/**
 * The user's profile. A new avatar, from the album or the camera, is kept in a local file whose
 * path the user preferences hold under the username (UserPhotoView shows it), uploaded, and
 * announced with 10051.
 */
public class UserInfomationFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	private static final int REQUEST_ALBUM = 1;
	private static final int REQUEST_CAMERA = 2;
	private boolean mHasBack = true;
	private UserProfileModel mUserProfileModel;
	private USER mUser;
	private SimpleDraweeView mAvatar;
	private UploadImageView mUpload;
	private TextView mUsername;
	private TextView mNickname;
	private TextView mGender;
	private TextView mMobile;
	private TextView mEmail;
	private Dialog mDialog;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_infomation, container, false);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.profile);
		view.findViewById(R.id.user_info_avatar_layout).setOnClickListener(this);
		mAvatar = (SimpleDraweeView) view.findViewById(R.id.user_info_avatar);
		mUpload = (UploadImageView) view.findViewById(R.id.user_info_avatar_upload);
		mUsername = (TextView) view.findViewById(R.id.user_info_username);
		mNickname = (TextView) view.findViewById(R.id.user_info_nickname);
		mGender = (TextView) view.findViewById(R.id.user_info_gender);
		mMobile = (TextView) view.findViewById(R.id.user_info_mobile);
		mEmail = (TextView) view.findViewById(R.id.user_info_email);
		mAvatar.setImageBitmap(ThemeCenter.getInstance().getHeadIcon());
		mUserProfileModel = new UserProfileModel(getActivity());
		// Starts the single request whose reply, in OnHttpResponse, sets mUser.
		mUserProfileModel.getUserProfile(this);
		return view;
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		mUser = mUserProfileModel.user;
		// A path saved under the username wins if the file still exists; otherwise the server
		// thumbnail is used; with neither, the theme's default head icon stays.
		String path = getActivity().getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE).getString(mUser.username, null);
		if (path != null && new File(path).exists()) {
			mAvatar.setImageURI(Uri.fromFile(new File(path)));
		} else if (mUser.avatar != null && mUser.avatar.thumb != null) {
			ImageLoaderUtils.getInstance().setImage(mAvatar, mUser.avatar.thumb);
		}
		mUsername.setText(getResources().getString(R.string.username) + ": " + mUser.username);
		mNickname.setText(getResources().getString(R.string.nickname) + ": " + mUser.nickname);
		mGender.setText(getResources().getString(R.string.gender) + ": " + getResources().getString(
				mUser.gender == ENUM_PROFILE_GENDER.MALE.value() ? R.string.male : mUser.gender == 2 ? R.string.female : R.string.nothing));
		mMobile.setText(getResources().getString(R.string.phone) + ": " + mUser.mobile);
		mEmail.setText(getResources().getString(R.string.email) + ": " + mUser.email);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.user_info_avatar_layout:
				// Without a loaded profile the tap does nothing, since the upload and the saved
				// path both need mUser.
				if (mUser != null) {
					// A new dialog is built on each tap; mDialog points to the newest one, which
					// the dialog buttons dismiss.
					mDialog = new Dialog(getActivity(), R.style.dialog);
					mDialog.setContentView(R.layout.user_photo_dialog);
					mDialog.findViewById(R.id.avatar_album).setOnClickListener(this);
					mDialog.findViewById(R.id.avatar_photograph).setOnClickListener(this);
					mDialog.findViewById(R.id.avatar_cancel).setOnClickListener(this);
					mDialog.show();
				}
				break;
			case R.id.avatar_album:
				mDialog.dismiss();
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
				break;
			case R.id.avatar_photograph:
				mDialog.dismiss();
				// With no output URI given, the camera returns only a small bitmap in the "data"
				// extra, as the method comment below describes.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
				break;
			case R.id.avatar_cancel:
				mDialog.dismiss();
				break;
		}
	}

	/**
	 * The album answers a content URI, the camera a small bitmap; either is written to a new file.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		File file = new File(getActivity().getFilesDir(), UserAppConst.imageName());
		try {
			OutputStream out = new FileOutputStream(file);
			// The camera bitmap is saved as JPEG at quality 90; the album image is copied byte for
			// byte in 8 KB chunks.
			if (requestCode == REQUEST_CAMERA) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and the > 0 test ends the copy there.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
			out.close();
		} catch (IOException e) {
			// A failed write shows a toast and returns before the upload, the saved path and the
			// event.
			ToastUtil.toastShow(getActivity(), R.string.modify_avatar_fail);
			return;
		}
		mUpload.setImageWithFilePath(file.getPath(), mUser.id);
		// Saving the path under the username makes the next profile load show this local file
		// first.
		getActivity().getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE).edit()
				.putString(mUser.username, file.getPath()).commit();
		Message msg = new Message();
		msg.what = 10051;
		// The posted message carries the user whose avatar changed.
		msg.obj = mUser;
		EventBus.getDefault().post(msg);
	}
}
