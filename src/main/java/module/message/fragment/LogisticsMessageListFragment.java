package module.message.fragment;

import android.view.View;

import com.quanonix.franic.R;

import java.util.ArrayList;

/**
 * The signed-in user's order messages, paged; loading the first page marks them read.
 */
public class LogisticsMessageListFragment extends MessageListFragment {

	@Override
	protected View.OnClickListener backListener() {
		return new LogisticsMessageListBackListener(this);
	}

	@Override
	protected int title() {
		return R.string.message_order;
	}

	@Override
	protected ArrayList<?> messages() {
		// mMessageModel exists only after the base onCreateView has created it, and that happens
		// before it calls messages() and load().
		return mMessageModel.orderMessages;
	}

	@Override
	protected void load(boolean more) {
		mMessageModel.getOrderMessages(this, more);
	}
}
