/*
 * Maps URI patterns to handler methods so that a URI string can be turned into the entry of the
 * method to invoke. load fills an ordered list of DeepLinkEntry objects, each holding a template,
 * the METHOD type, a class and a method name. parseUri walks that list in insertion order and
 * returns the first entry whose matches accepts the URI, or null. Because the first match wins,
 * the order of the registrations is part of the routing rules. load must run before parseUri,
 * since the constructor leaves the list empty.
 */
package com.airbnb.deeplinkdispatch;

import bootstrap.router.deepLinking.DeepLinkingUtils;
import bootstrap.router.deepLinking.LinkFactoryActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DeepLinkLoader {
	/**
	 * Insertion order is match order. A LinkedList is only appended to here and scanned
	 * sequentially, so no index access is needed.
	 */
	private final List<DeepLinkEntry> registry;

	public DeepLinkLoader() {
		registry = new LinkedList<DeepLinkEntry>();
	}


	/**
	 * Package-private and not guarded. Each call appends the full set again, so a second call
	 * doubles the list. Lookups still return the first copy of each entry.
	 */
	void load() {

		/** Local Intent */
		registry.add(new DeepLinkEntry("UISCHEME://goto/index", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoIndex"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/search", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoSearch"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/cart", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCart"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/category/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCategoryAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/category/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCategoryDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/shop/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoShopAll"));
		// Same ordering rule as category: the literal shop/all entry precedes this placeholder
		// entry.
		registry.add(new DeepLinkEntry("UISCHEME://goto/shop/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoShopDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/brand/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoBrandAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/notice/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoNoticeAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/product/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoProductAll"));
		// Follows product/all for the same reason, so the literal path keeps priority over the
		// {id} form.
		registry.add(new DeepLinkEntry("UISCHEME://goto/product/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoProductDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/scanner", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoScanner"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/home", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoHome"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/setting", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoSetting"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/profile", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoPrifile"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/address/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoAddressAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/address/new", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoAddressNew"));
		// Both address/all and address/new precede this entry, so those two literal words are
		// resolved before any {id} lookup.
		registry.add(new DeepLinkEntry("UISCHEME://goto/address/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoAddressDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/created", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderCreated"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/paid", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderPaid"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/delivering", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderDelivering"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/delivered", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderDelivered"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/finished", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderFinished"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/cancelled", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderCancelled"));
		// All six order-status literals (created, paid, delivering, delivered, finished,
		// cancelled) plus all are listed above, so each keeps its own handler ahead of
		// gotoOrderInfo. A new status path must be inserted above this line to take priority.
		registry.add(new DeepLinkEntry("UISCHEME://goto/order/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderInfo"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/favorite/shop", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoFavoriteShop"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/favorite/product", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoFavoriteProduct"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/message/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoMessageAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/orderMessage/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderMessageAll"));
		// Comes after message/all, keeping the literal path ahead of the detail handler.
		registry.add(new DeepLinkEntry("UISCHEME://goto/message/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoMessageDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/shipping/{id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoShippingDetail"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/article", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoArticle"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/invoice", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoInvoice"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/cashgift/available", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCashgiftAvailable"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/cashgift/expired", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCashgiftExpired"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/cashgift/used", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCashgiftUsed"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/coupon/expired", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCouponExpired"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/coupon/available", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCouponAvailable"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/coupon/used", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoCouponUsed"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/score/all", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoScoreAll"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/score/income", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoScoreIncome"));
		registry.add(new DeepLinkEntry("UISCHEME://goto/score/expenditure", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoScoreExpenditure"));
		// search and preview use their own hosts instead of goto, so they never compete with the
		// goto entries for a match.
		registry.add(new DeepLinkEntry("UISCHEME://search/product", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "searchProduct"));
		registry.add(new DeepLinkEntry("UISCHEME://search/shop", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "searchShop"));
		registry.add(new DeepLinkEntry("UISCHEME://preview/site", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "previewSite"));
		registry.add(new DeepLinkEntry("UISCHEME://preview/theme", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "previewTheme"));

		// A plain http URI is handed to openURL, with everything after the scheme captured by the
		// single {params} placeholder.
		registry.add(new DeepLinkEntry("http://{params}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "openURL"));

		/** Remote Intent */
		registry.add(new DeepLinkEntry("deeplink://goto/{param1}",
				DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class,
				"intentForDeepLinkMethod"));
		// Same host as the one-placeholder goto entry above but with one more segment. It appears
		// after that entry, so any URI both accept goes to intentForDeepLinkMethod.
		registry.add(new DeepLinkEntry("deeplink://goto/{param1}/{param2}",
				DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class,
				"intentForDeepLinkMethodDetail"));
		registry.add(new DeepLinkEntry("deeplink://search/{param1}",
				DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class,
				"intentForDeepLinkMethodSearch"));
		registry.add(new DeepLinkEntry("deeplink://preview/{param1}",
				DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class,
				"intentForDeepLinkMethodPreview"));

		// Uses its own dld scheme and a fixed host/somePath prefix, so it cannot collide with the
		// UISCHEME, http or deeplink entries.
		registry.add(new DeepLinkEntry("dld://host/somePath/{arbitraryNumber}",
				DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class,
				"intentForComplexMethod"));

	}

	/**
	 * Given a uri, returns the entry of the method which should be called.
	 * 
	 * @param uri
	 *            input to execute
	 * @return matching registered handled method
	 */
	DeepLinkEntry parseUri(String uri) {
		// Linear scan costing one matches call per entry until a hit. With about fifty entries, a
		// URI that matches nothing is tested against every one.
		Iterator<DeepLinkEntry> iterator = registry.iterator();
		while (iterator.hasNext()) {
			DeepLinkEntry entry = iterator.next();
			if (entry.matches(uri)) {
				return entry;
			}
		}
		// Returned both for an unmatched URI and when load was never called. Callers must handle
		// null.
		return null;
	}
}
