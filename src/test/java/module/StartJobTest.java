package module;

import static org.junit.Assert.*;

import app.AppTestCase;

import module.home.activity.MainActivity;

import org.junit.Test;

/** Job 1: open the app, through the first-run guide, onto the tabs with the shop's products. */
public class StartJobTest extends AppTestCase {

	@Test
	public void launcherReachesTheTabsWithProducts() throws Exception {
		// launch goes through the first-run guide; Home and a product show the tabs loaded.
		MainActivity main = launch();
		text(main, "Home");
		text(main, "Linen shirt");
	}
}
