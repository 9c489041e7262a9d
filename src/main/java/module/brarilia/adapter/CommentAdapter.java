/*
 * Renders product reviews, one row per REVIEW. Each row shows the author's name, masked when the
 * review is anonymous, along with an avatar or placeholder, the formatted creation time, the
 * review text, up to four photo thumbnails and a grade label. A photo counts only when its string
 * contains ".png" or ".jpg". Tapping a thumbnail opens ImagesDetailActivity with the review's
 * collected photos. The isEnd flag given to the constructor caps the review text at six lines.
 */
package module.brarilia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.TimeUtil;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.activity.ImagesDetailActivity;

import brarilia.protocol.ENUM_REVIEW_GRADE;
import brarilia.protocol.PHOTO;
import brarilia.protocol.REVIEW;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * When true, every bound row limits its description to six lines.
     */
    private boolean mIsEnd;
    /**
     * The initial empty list is replaced in the constructor. The adapter then reads the caller's
     * own list object, so changes the caller makes to it appear after notifyDataSetChanged.
     */
    public ArrayList<REVIEW> list = new ArrayList<REVIEW>();

    public CommentAdapter(Context context, ArrayList<REVIEW> list, boolean isEnd) {
        this.mContext = context;
        this.list = list;
        this.mIsEnd = isEnd;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView mTextTime;
        private TextView mTextUser;
        private SimpleDraweeView mPhoto;
        private SimpleDraweeView mPhotodefault;
        private TextView mTextDes;
        private TextView mTextGrade;
        private SimpleDraweeView image1;
        private SimpleDraweeView image2;
        private SimpleDraweeView image3;
        private SimpleDraweeView image4;
    }

    @Override
    @TargetApi(16)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with false gives the row layout params from the ListView without
            // attaching it, because the ListView attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
            viewHolder.mTextTime = (TextView) convertView
                    .findViewById(R.id.comment_time);
            viewHolder.mTextUser = (TextView) convertView
                    .findViewById(R.id.comment_user);
            viewHolder.mPhoto = (SimpleDraweeView) convertView
                    .findViewById(R.id.comment_user_photo);
            viewHolder.mPhotodefault = (SimpleDraweeView) convertView
                    .findViewById(R.id.comment_user_photo_default);
            viewHolder.mTextDes = (TextView) convertView.findViewById(R.id.comment_des);
            viewHolder.mTextGrade = (TextView) convertView.findViewById(R.id.comment_grade);
            viewHolder.image1 = (SimpleDraweeView) convertView.findViewById(R.id.comment_image1);
            viewHolder.image2 = (SimpleDraweeView) convertView.findViewById(R.id.comment_image2);
            viewHolder.image3 = (SimpleDraweeView) convertView.findViewById(R.id.comment_image3);
            viewHolder.image4 = (SimpleDraweeView) convertView.findViewById(R.id.comment_image4);

            viewHolder.mTextTime.setTextSize(ThemeCenter.getInstance().getH5Size());
            viewHolder.mTextTime.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            viewHolder.mTextUser.setTextSize(ThemeCenter.getInstance().getH5Size());
            viewHolder.mTextUser.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            viewHolder.mTextDes.setTextSize(ThemeCenter.getInstance().getH4Size());
            viewHolder.mTextDes.setTextColor(ThemeCenter.getInstance().getTextColor());
            viewHolder.mTextGrade.setTextSize(ThemeCenter.getInstance().getH6Size());
            viewHolder.mTextGrade.setBackground(ThemeCenter.getInstance().getBtnBackgroundDrawble());
            // Both avatar views start hidden. Only the non-anonymous branches below show one
            // again; anonymous branches hide both, and a review without author leaves whatever a recycled row had.
            viewHolder.mPhoto.setVisibility(View.GONE);
            viewHolder.mPhotodefault.setVisibility(View.GONE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        REVIEW item = list.get(position);

        // If the nickname is null or empty, the row is named by username, otherwise by nickname.
        // An anonymous review hides both avatar views and masks the name. A non-anonymous review
        // shows the real avatar and name, or the placeholder avatar with "***" when that name is
        // null.
        if (item.author != null) {
            if (item.author.nickname == null || item.author.nickname.equals("")) {
                // 使用用户名
                if (item.is_anonymous == 1) {

                    viewHolder.mPhoto.setVisibility(View.GONE);
                    viewHolder.mPhotodefault.setVisibility(View.GONE);
                    String userName = item.author.username;
                    if (userName != null && userName.length() > 0) {
                        // The mask keeps the first and last characters, so "alice" becomes
                        // "a***e". A one-character name "a" becomes "a***a", because both
                        // substrings take the same character. A null or empty name becomes just
                        // "***".
                        userName = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1, userName.length());
                    } else {
                        userName = "***";
                    }
                    viewHolder.mTextUser.setText(userName);

                } else {
                    // With no username, the placeholder avatar appears in place of the loaded one.
                    if (item.author.username != null) {
                        ImageLoaderUtils.getInstance().setImage(viewHolder.mPhoto, item.author.avatar.thumb);
                        viewHolder.mPhoto.setVisibility(View.VISIBLE);
                        viewHolder.mPhotodefault.setVisibility(View.GONE);
                        viewHolder.mTextUser.setText(item.author.username);
                    } else {
                        viewHolder.mPhoto.setVisibility(View.GONE);
                        viewHolder.mPhotodefault.setVisibility(View.VISIBLE);
                        viewHolder.mTextUser.setText("***");
                    }
                }
            } else {
                if (item.is_anonymous == 1) {
                    viewHolder.mPhoto.setVisibility(View.GONE);
                    viewHolder.mPhotodefault.setVisibility(View.GONE);
                    String userName = item.author.nickname;
                    if (userName != null && userName.length() > 0) {
                        userName = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1, userName.length());
                    } else {
                        userName = "***";
                    }
                    viewHolder.mTextUser.setText(userName);

                } else {
                    // 使用昵称
                    if (item.author.nickname != null) {
                        ImageLoaderUtils.getInstance().setImage(viewHolder.mPhoto, item.author.avatar.thumb);
                        viewHolder.mPhoto.setVisibility(View.VISIBLE);
                        viewHolder.mPhotodefault.setVisibility(View.GONE);
                        viewHolder.mTextUser.setText(item.author.nickname);
                    } else {
                        viewHolder.mPhoto.setVisibility(View.GONE);
                        viewHolder.mPhotodefault.setVisibility(View.VISIBLE);
                        viewHolder.mTextUser.setText("***");
                    }
                }
            }
        } else {
            // A review without an author only sets the name to "***"; the avatar views are left as
            // they are.
            viewHolder.mTextUser.setText("***");
        }

        // The time is written only when created_at is non-empty, formatted through
        // TimeUtil.formatTime4.
        if (!TextUtils.isEmpty(item.created_at)) {
            String time = TimeUtil.formatTime4(item.created_at);
            viewHolder.mTextTime.setText(time);
        }

        // Collects, in order from photo1 to photo4, each photo string containing ".png" or ".jpg"
        // anywhere, with large and thumb set to that same string. For example, photo1 "a.jpg",
        // photo2 "" and photo3 "b.png" give a list of two entries. The list is rebuilt on every
        // bind, so listeners see only this review's photos.
        final ArrayList<PHOTO> photos = new ArrayList<>();
        PHOTO pt;
        if (item.photo1.contains(".png") || item.photo1.contains(".jpg")) {
            pt = new PHOTO();
            pt.large = item.photo1;
            pt.thumb = item.photo1;
            photos.add(pt);
        }

        if (item.photo2.contains(".png") || item.photo2.contains(".jpg")) {
            pt = new PHOTO();
            pt.large = item.photo2;
            pt.thumb = item.photo2;
            photos.add(pt);
        }

        if (item.photo3.contains(".png") || item.photo3.contains(".jpg")) {
            pt = new PHOTO();
            pt.large = item.photo3;
            pt.thumb = item.photo3;
            photos.add(pt);
        }

        if (item.photo4.contains(".png") || item.photo4.contains(".jpg")) {
            pt = new PHOTO();
            pt.large = item.photo4;
            pt.thumb = item.photo4;
            photos.add(pt);
        }

        // Images are shown only for reviews with text. For a review without text, all images
        // are hidden.
        if (item.content.length() != 0) {
            viewHolder.mTextDes.setText(item.content);
            if (item.photo1.contains(".png") || item.photo1.contains(".jpg")) {
                ImageLoaderUtils.getInstance().setImage(viewHolder.image1, item.photo1);
                viewHolder.image1.setVisibility(View.VISIBLE);
                // The tap sends the whole collected list under "images" along with a "POSITION"
                // extra, then starts the viewer from mContext.
                viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImagesDetailActivity.class);
                        intent.putExtra("images", photos);
                        intent.putExtra("POSITION", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A slot without an image is hidden, so a recycled row does not keep a thumbnail
                // from an earlier review.
                viewHolder.image1.setVisibility(View.GONE);
            }
            if (item.photo2.contains(".png") || item.photo2.contains(".jpg")) {
                ImageLoaderUtils.getInstance().setImage(viewHolder.image2, item.photo2);
                viewHolder.image2.setVisibility(View.VISIBLE);
                viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImagesDetailActivity.class);
                        intent.putExtra("images", photos);
                        intent.putExtra("POSITION", 1);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.image2.setVisibility(View.GONE);
            }
            if (item.photo3.contains(".png") || item.photo3.contains(".jpg")) {
                ImageLoaderUtils.getInstance().setImage(viewHolder.image3, item.photo3);
                viewHolder.image3.setVisibility(View.VISIBLE);
                viewHolder.image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImagesDetailActivity.class);
                        intent.putExtra("images", photos);
                        intent.putExtra("POSITION", 2);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.image3.setVisibility(View.GONE);
            }
            if (item.photo4.contains(".png") || item.photo4.contains(".jpg")) {
                ImageLoaderUtils.getInstance().setImage(viewHolder.image4, item.photo4);
                viewHolder.image4.setVisibility(View.VISIBLE);
                viewHolder.image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImagesDetailActivity.class);
                        intent.putExtra("images", photos);
                        intent.putExtra("POSITION", 3);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.image4.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTextDes.setText(R.string.no_evaluate_message);
            viewHolder.image1.setVisibility(View.GONE);
            viewHolder.image2.setVisibility(View.GONE);
            viewHolder.image3.setVisibility(View.GONE);
            viewHolder.image4.setVisibility(View.GONE);
        }

        if (mIsEnd) {
            viewHolder.mTextDes.setMaxLines(6);
        }

        // The numeric grade is compared with the value() of GOOD, MEDIUM and BAD in turn. Only the
        // label text changes per row, because its background was themed once when the row was
        // inflated.
        if (item.grade == ENUM_REVIEW_GRADE.GOOD.value()) {
            // 好评
            viewHolder.mTextGrade.setText(R.string.good_evaluate);
        } else if (item.grade == ENUM_REVIEW_GRADE.MEDIUM.value()) {
            // 中评
            viewHolder.mTextGrade.setText(R.string.normal_evaluate);
        } else if (item.grade == ENUM_REVIEW_GRADE.BAD.value()) {
            // 差评
            viewHolder.mTextGrade.setText(R.string.bad_ebaluate);
        } else {
            // 默认好评
            viewHolder.mTextGrade.setText(R.string.good_evaluate);
        }

        return convertView;
    }
}
