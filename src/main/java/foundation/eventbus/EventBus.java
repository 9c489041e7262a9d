/*
 * One lazily created, process-wide bus; getDefault builds it once under double-checked locking on
 * the volatile field. register adds a subscriber only if no equal one is listed, and post looks up
 * onEvent by reflection on each call.
 */
package foundation.eventbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event at once, on the posting thread, to the public onEvent(Object) of
 * every registered subscriber. A subscriber's exception is logged and delivery goes on.
 */
public class EventBus {
	private static volatile EventBus defaultInstance;

	private final List<Object> mSubscribers = new CopyOnWriteArrayList<Object>();

	public static EventBus getDefault() {
		if (defaultInstance == null) {
			synchronized (EventBus.class) {
				if (defaultInstance == null) {
					defaultInstance = new EventBus();
				}
			}
		}
		return defaultInstance;
	}

	public void register(Object subscriber) {
		if (!isregister(subscriber)) {
			mSubscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		mSubscribers.remove(subscriber);
	}

	public boolean isregister(Object subscriber) {
		return mSubscribers.contains(subscriber);
	}

	public void post(Object event) {
		// Iterates a snapshot, so subscribers added or removed inside onEvent take effect from the
		// next post.
		for (Object subscriber : mSubscribers) {
			try {
				// getMethod finds only a public onEvent(Object), inherited ones included; any
				// other signature lands in the second catch.
				Method method = subscriber.getClass().getMethod("onEvent", Object.class);
				method.setAccessible(true);
				method.invoke(subscriber, event);
			} catch (InvocationTargetException e) {
				Log.e("EventBus", "Could not dispatch event to " + subscriber.getClass(), e.getCause());
			} catch (Exception e) {
				Log.e("EventBus", "No onEvent(Object) in " + subscriber.getClass(), e);
			}
		}
	}
}
