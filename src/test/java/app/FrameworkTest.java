/*
 * Checks three framework services directly: the event bus's register, post and unregister cycle; a
 * save, query and delete round trip of a database model; and the feature configuration, written
 * through the data centre and read back after a fresh init. The bus check counts delivered codes
 * in a small subscriber, while the other two work on the shared database and file cache.
 */
package app;

import static org.junit.Assert.*;

import android.os.Message;

import appcore.api.config.FEATURE;
import appcore.utility.FileCacheImpl;
import appcore.utility.download.protocol.DOWNLOAD;
import appcore.utility.model.AppDataCenter;
import foundation.activeandroid.query.Delete;
import foundation.activeandroid.query.Select;
import foundation.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The framework layer the app stands on, as ElephantApp sets it up. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * Records the what code of every delivered event in order; onEvent casts to Message, so
	 * posting any other type would throw here.
	 */
	public static class Subscriber {
		final List<Integer> codes = new ArrayList<Integer>();

		public void onEvent(Object event) {
			codes.add(((Message) event).what);
		}
	}

	@Test
	public void eventBusDeliversUntilUnregistered() {
		Subscriber s = new Subscriber();
		EventBus bus = EventBus.getDefault();
		bus.register(s);
		// Registering twice and then finding one entry in the codes list shows that a repeat
		// registration does not double delivery.
		bus.register(s);
		assertTrue(bus.isregister(s));
		Message msg = new Message();
		msg.what = 10067;
		bus.post(msg);
		bus.unregister(s);
		assertFalse(bus.isregister(s));
		// Posted after unregister, so it must not reach the list; the final check expects exactly
		// one code.
		bus.post(msg);
		assertEquals(List.of(10067), s.codes);
	}

	@Test
	public void modelSaveSelectDeleteRoundTrip() {
		for (String id : new String[] { "a", "b" }) {
			DOWNLOAD d = new DOWNLOAD();
			d.download_id = id;
			d.url = "http://127.0.0.1/" + id;
			// Only the first row gets task_id 7 and the second -1, so each lookup by task_id below
			// matches a single row.
			d.task_id = id.equals("a") ? 7 : -1;
			d.save();
		}
		List<DOWNLOAD> all = new Select().from(DOWNLOAD.class).orderBy("id ASC").execute();
		// The count of 2 assumes the table held no rows before this test.
		assertEquals(2, all.size());
		assertEquals("a", all.get(0).download_id);
		DOWNLOAD a = new Select().from(DOWNLOAD.class).where("task_id= ?", 7L).executeSingle();
		assertEquals("http://127.0.0.1/a", a.url);
		a.downloadStatus = 3;
		a.save();
		// Only row a was set to 3, so this returns b, which relies on b's unchanged status
		// differing from 3.
		List<DOWNLOAD> open = new Select().from(DOWNLOAD.class).where("downloadStatus!= ?", 3).execute();
		assertEquals(1, open.size());
		assertEquals("b", open.get(0).download_id);
		new Delete().from(DOWNLOAD.class).where("download_id = ?", "b").execute();
		assertNull(new Select().from(DOWNLOAD.class).where("task_id= ?", -1L).executeSingle());
		a.delete();
		assertTrue(new Select().from(DOWNLOAD.class).orderBy("id ASC").execute().isEmpty());
	}

	@Test
	public void configCacheIsEncryptedAndReloaded() throws Exception {
		FEATURE feature = new FEATURE();
		feature.coupon = true;
		AppDataCenter.getInstance().setFeature(feature);
		String stored = FileCacheImpl.getInstance().get(AppDataCenter.FEATURE_DATA);
		// The stored text must not contain the field name, showing the cache does not keep the
		// feature in readable form.
		assertFalse(stored.contains("coupon"));

		// Reinitialising makes the data centre read the feature back from the cache, so a
		// different object carrying the same flags must come out.
		AppDataCenter.init(RuntimeEnvironment.getApplication());
		assertNotSame(feature, AppDataCenter.getInstance().getFeature());
		assertTrue(AppDataCenter.getInstance().isCouponEnable());
		assertFalse(AppDataCenter.getInstance().isScoreEnable());
	}
}
