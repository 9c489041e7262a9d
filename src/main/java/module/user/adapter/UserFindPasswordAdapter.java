package module.user.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager for the password reset forms: one page per view, in the list's order, as the sign-up
 * forms' pager.
 */
public class UserFindPasswordAdapter extends UserRegisterAdapter {

	public UserFindPasswordAdapter(Context context, ArrayList<View> views) {
		// The parent takes the views before the context, the reverse of this constructor.
		super(views, context);
	}
}
