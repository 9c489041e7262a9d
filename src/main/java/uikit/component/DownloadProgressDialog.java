/*
 * Shows a modal dialog, built from download_progress_view, with a fixed message and a percentage
 * label that callers update through setProgress. Touches outside do not close it unless
 * setCanceledOnTouchOutside(true) is called.
 */
package uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanonix.franic.R;

public class DownloadProgressDialog {

    public Dialog mDialog;
    public TextView mProgressText;

    public DownloadProgressDialog(Context context, String message){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.download_progress_view, null);
        TextView textView = (TextView) view.findViewById(R.id.progress_message);
        textView.setText(message);
        mProgressText = (TextView) view.findViewById(R.id.progress_text);
        mDialog = new Dialog(context,R.style.dialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    public void setProgress(int progress) {
        // Shows the value as given with a percent sign, so 42 gives "42%"; there is no range
        // check, so 150 shows "150%".
        String text = String.valueOf(progress) + "%";
        mProgressText.setText(text);
    }

    public void dismiss() {
        // Calling this while the dialog is not showing does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
