/*
 * Builds a themed two-button dialog, with a title and a scrollable message, from the update_dialog
 * layout. All setup happens in the constructor. Callers attach their own click listeners to the
 * public positive and negative views, then call show and dismiss.
 */
package module.home.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

public class UpdateDialog {

	public TextView positive;
	public TextView negative;
	public TextView dialog_title;
	public TextView dialog_message;
	private LinearLayout titleLayout;
	public View line;

	public Dialog mDialog;

	public UpdateDialog(Context context, String title, String message){
		View view = LayoutInflater.from(context).inflate(
				R.layout.update_dialog, null);
		mDialog = new Dialog(context,R.style.dialog);

		mDialog.setContentView(view);
		// Tapping outside cancels the dialog, so callers cannot rely on either button being
		// pressed.
		mDialog.setCanceledOnTouchOutside(true);

		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		titleLayout.setVisibility(View.VISIBLE);
		dialog_message = (TextView) view.findViewById(R.id.dialog_message);
		dialog_message.setVisibility(View.VISIBLE);
		line = view.findViewById(R.id.line);
		// ScrollingMovementMethod lets a message longer than the view's height scroll within it.
		dialog_message.setMovementMethod(ScrollingMovementMethod.getInstance());

		dialog_message.setTextSize(ThemeCenter.getInstance().getH2Size());
		dialog_message.setTextColor(ThemeCenter.getInstance().getTextColor());
		dialog_message .setText(message);

		dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		dialog_title.setTextSize(ThemeCenter.getInstance().getH1Size());
		dialog_title.setTextColor(ThemeCenter.getInstance().getTextColor());

		dialog_title.setText(title);

		// No listeners are set here; until the caller adds some, neither button does anything.
		positive = (TextView) view.findViewById(R.id.yes);
		negative = (TextView) view.findViewById(R.id.no);
		negative.setTextSize(ThemeCenter.getInstance().getH2Size());
		negative.setTextColor(ThemeCenter.getInstance().getTextLightColor());
		positive.setTextSize(ThemeCenter.getInstance().getH2Size());
		positive.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
	}

	public void show(){
		mDialog.show();
	}

	public void dismiss(){
		mDialog.dismiss();
	}
}
