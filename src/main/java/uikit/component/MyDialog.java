/*
 * Builds a confirm-style dialog from dialog_layout, with title, message and yes/no text views
 * exposed as public fields so callers can attach click handlers and change text. Three
 * constructors fill the same views in different ways: title only with the message hidden, title
 * plus a visible message, or message, title and negative-button text. The first two style the text
 * from the shared ThemeCenter instance, and the third sets only text. In every form a touch
 * outside closes the dialog.
 */
package uikit.component;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

public class MyDialog {

    /**
     * Public so that callers can set listeners or change cancel behaviour on the underlying Dialog
     * directly.
     */
    public Dialog mDialog;
    private LinearLayout titleLayout;
    public TextView dialog_title;
    public TextView dialog_message;
    public TextView positive;
    public TextView negative;
    public View line;


    /**
     * Title-only form, where the message view is GONE so that only the title and buttons show. The
     * title uses the H1 size, and both buttons use H2. The negative button uses the light text
     * color and the positive button the primary color.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public MyDialog(Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_layout, null);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);
        dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        line = contentView.findViewById(R.id.line);
        dialog_title.setText(title);
        dialog_title.setTextSize(ThemeCenter.getInstance().getH1Size());
        dialog_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        dialog_message = (TextView) contentView.findViewById(R.id.dialog_message);
        dialog_message.setVisibility(View.GONE);
        positive = (TextView) contentView.findViewById(R.id.yes);
        negative = (TextView) contentView.findViewById(R.id.no);
        negative.setTextSize(ThemeCenter.getInstance().getH2Size());
        negative.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        positive.setTextSize(ThemeCenter.getInstance().getH2Size());
        positive.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
    }

    /**
     * Same styling as the title-only form, plus a message shown in the H2 size and the normal text
     * color.
     */
    public MyDialog(Context context, String title, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_layout, null);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);
        dialog_message = (TextView) contentView.findViewById(R.id.dialog_message);
        dialog_message.setVisibility(View.VISIBLE);
        line = contentView.findViewById(R.id.line);
        dialog_message.setTextSize(ThemeCenter.getInstance().getH2Size());
        dialog_message.setTextColor(ThemeCenter.getInstance().getTextColor());
        dialog_message.setText(message);
        dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        dialog_title.setTextSize(ThemeCenter.getInstance().getH1Size());
        dialog_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        dialog_title.setText(title);
        positive = (TextView) contentView.findViewById(R.id.yes);
        negative = (TextView) contentView.findViewById(R.id.no);
        negative.setTextSize(ThemeCenter.getInstance().getH2Size());
        negative.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        positive.setTextSize(ThemeCenter.getInstance().getH2Size());
        positive.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
    }


    /**
     * The argument order differs from the two-string form, with the message coming before the
     * title. No ThemeCenter styling or message visibility is set here, so sizes, colors, message
     * visibility and the positive button's text come from the layout itself.
     */
    public MyDialog(Context context, String message, String title, String negativeText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_layout, null);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);
        line = contentView.findViewById(R.id.line);
        dialog_message = (TextView) contentView.findViewById(R.id.dialog_message);
        dialog_message.setText(message);
        dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        positive = (TextView) contentView.findViewById(R.id.yes);
        negative = (TextView) contentView.findViewById(R.id.no);
        negative.setText(negativeText);
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Unlike DownloadProgressDialog.dismiss, this calls Dialog.dismiss with no isShowing check.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

}
