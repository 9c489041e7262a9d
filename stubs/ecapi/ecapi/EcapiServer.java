/*
 * Stand-in for the shop's ECAPI server: the "/v2/ecapi.*" endpoints the app's Api classes name, for the
 * tests and the start runner. A JDK HttpServer on 127.0.0.1 (a free port) over an in-memory store seeded
 * from seed.json; every answer is computed from the request and the store.
 * Requests: form-urlencoded POST (or query string); JSON arrays and objects arrive as JSON text. The
 * session token from sign-in/sign-up travels in the X-ECAPI-Authorization header. Answers: HTTP 200
 * with {"error_code":0, ...fields} or {"error_code":n, "error_desc":"..."}.
 * Billing is not rebuilt: payment.pay hands back what the payment SDK needs and the order stays unpaid
 * until a test calls markPaid; the shop's back office ships a paid order through the ship hook. SMS and mail
 * are "sent" as a line on the console: auth.mobile.send makes a new random code for the mobile (smsCode gives
 * the last one to a test), auth.default.reset prints the mail. Times are unix seconds. /photo/* serves a plain
 * PNG so the seed's photos load from this machine, /qiniu/* the files the upload stand-in stored, /theme/* a
 * theme's zip, and the seed's page addresses (articles, notices, intros, terms...) a plain page with its title.
 */
package ecapi;

import appcore.utility.model.AppDataCenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xxtea.XXTEA;

import static java.nio.charset.StandardCharsets.UTF_8;

public class EcapiServer
{
	// ENUM_ORDER_STATUS, ENUM_COUPON_STATUS/ENUM_CASHGIFT_STATUS values
	private static final int CREATED = 0, PAID = 1, DELIVERING = 2, DELIVERIED = 3, FINISHED = 4, CANCELLED = 5, ALL = 10;
	private static final int AVAILABLE = 0, USED = 1, EXPIRED = 2;
	// ENUM_SORT_KEY values 0..5 (DEFAULT, PRICE, POPULAR, CREDIT, SALE, DATE); ENUM_SORT_VALUE DESC = 2
	private static final String[] SORT = {null, "current_price", "comment_count", "credit", "sales_count", "created_at"};
	// the app's theme files (the project folder is the working directory of the tests and the start runner)
	private static final Path THEME_FILES = Paths.get("src/main/assets/default");

	private HttpServer mServer;
	private JSONObject mSeed;
	private final ArrayList<JSONObject> mAccounts = new ArrayList<>();
	private final HashMap<String, JSONObject> mTokens = new HashMap<>();
	private final HashMap<String, String> mCodes = new HashMap<>();
	private final Random mRandom = new Random();
	private int mSeq = 1000;

	public void start() throws Exception
	{
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		try (InputStream in = EcapiServer.class.getResourceAsStream("seed.json")) {
			mSeed = new JSONObject(new String(in.readAllBytes(), UTF_8).replace("$BASE", url()));
		}
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop()
	{
		mServer.stop(0);
	}

	/** The test hook standing in for the payment notice: the order becomes paid. */
	public synchronized void markPaid(String orderId) throws Exception
	{
		advance(orderId, CREATED, PAID, "paied_at", "Order paid");
	}

	/** The test hook standing in for the shop's back office: a paid order is shipped. */
	public synchronized void ship(String orderId) throws Exception
	{
		advance(orderId, PAID, DELIVERING, "shipping_at", "Order shipped");
	}

	/** Moves the order from one status to the next, with the time of that step and a message to its owner. */
	private void advance(String orderId, int from, int to, String at, String title) throws Exception
	{
		for (JSONObject a : mAccounts) {
			JSONObject o = find(a.getJSONArray("orders"), orderId);
			if (o != null && o.optInt("status") == from) {
				o.put("status", to).put(at, now()).put("updated_at", now());
				note(a, o, title);
				return;
			}
		}
		throw new IllegalArgumentException("no order " + orderId + " in status " + from);
	}

	/** The test hook standing in for the user's phone: the last SMS code sent to this mobile. */
	public synchronized String smsCode(String mobile)
	{
		return mCodes.get(mobile);
	}

	/** The test hook standing in for publishing a release of the app: version.check answers it from now on. */
	public synchronized void release(String version, String content) throws Exception
	{
		mSeed.getJSONObject("version_info").put("version", version).put("content", content);
	}

	/** The test hook standing in for the shop's owner: site.get answers the site open or closed. */
	public synchronized void setOpening(boolean opening) throws Exception
	{
		mSeed.getJSONObject("site_info").put("opening", opening);
	}

	/** The test hook standing in for the site's settings: from now on every user must give this profile field. */
	public synchronized void requireField(String name) throws Exception
	{
		JSONArray f = mSeed.getJSONArray("signup_field");
		f.put(new JSONObject().put("id", f.length() + 1).put("name", name).put("is_required", true));
	}

	private void handle(HttpExchange ex) throws java.io.IOException
	{
		String path = ex.getRequestURI().getPath();
		byte[] out = new byte[0];
		int code = 200;
		if (path.startsWith("/photo/")) {
			BufferedImage im = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[240 * 240];
			Arrays.fill(px, path.hashCode() | 0x808080);
			im.setRGB(0, 0, 240, 240, px, 0, 240);
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(im, "png", b);
			out = b.toByteArray();
			ex.getResponseHeaders().set("Content-Type", "image/png");
		} else if (path.startsWith("/qiniu/")) {
			Path f = Paths.get(System.getProperty("java.io.tmpdir"), "qiniu").resolve(Paths.get(path).getFileName());
			code = Files.isRegularFile(f) ? 200 : 404;
			out = code == 200 ? Files.readAllBytes(f) : out;
		} else if (path.startsWith("/v2/ecapi.")) {
			JSONObject r;
			try {
				JSONObject p = params(ex);
				synchronized (this) {
					r = call(path, p, ex.getRequestHeaders().getFirst("X-ECAPI-Authorization"));
				}
			} catch (Exception e) {
				r = fail(e);
			}
			out = r.toString().getBytes(UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else {
			try {
				out = file(path, ex);
			} catch (Exception e) {
				throw new java.io.IOException(e);
			}
			code = out == null ? 404 : 200;
			out = out == null ? new byte[0] : out;
		}
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static JSONObject params(HttpExchange ex) throws Exception
	{
		String q = ex.getRequestURI().getRawQuery();
		JSONObject p = new JSONObject();
		for (String kv : ((q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
			int i = kv.indexOf('=');
			if (i < 1)
				continue;
			String v = URLDecoder.decode(kv.substring(i + 1), UTF_8);
			Object o = v;
			try {
				o = v.startsWith("[") ? new JSONArray(v) : v.startsWith("{") ? new JSONObject(v) : v;
			} catch (Exception e) {
			}
			p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), o);
		}
		return p;
	}

	/** A theme's package (the app's own theme files under the theme's name) or a seed page address's plain page; null for no such file. */
	private byte[] file(String path, HttpExchange ex) throws Exception
	{
		String title = title(mSeed, url() + path);
		for (JSONObject t : list(mSeed.getJSONArray("themes")))
			if ((url() + path).equals(t.optString("download_url"))) {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(b); Stream<Path> files = Files.walk(THEME_FILES)) {
					for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
						zip.putNextEntry(new ZipEntry(THEME_FILES.relativize(f).toString().replace('\\', '/')));
						zip.write(f.endsWith("theme.json") ? new JSONObject(Files.readString(f)).put("name", t.optString("name")).toString().getBytes(UTF_8) : Files.readAllBytes(f));
					}
				}
				ex.getResponseHeaders().set("Content-Type", "application/zip");
				return b.toByteArray();
			}
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		return title == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8);
	}

	/** The title (or name) of the seed entry that gives this address as its page (a "...url" field), or null. */
	private static String title(Object o, String url)
	{
		String t = null;
		if (o instanceof JSONObject j)
			for (String k : j.keySet())
				t = t != null ? t : k.endsWith("url") && !k.equals("download_url") && url.equals(j.opt(k)) ? j.optString("title", j.optString("name")) : title(j.opt(k), url);
		for (int i = 0; o instanceof JSONArray a && i < a.length(); i++)
			t = t != null ? t : title(a.opt(i), url);
		return t;
	}

	private static JSONObject fail(Exception e)
	{
		try {
			return new JSONObject().put("error_code", e instanceof SecurityException ? 10001 : e instanceof IllegalArgumentException ? 400 : 500)
					.put("error_desc", e.getMessage() == null ? e.toString() : e.getMessage());
		} catch (Exception x) {
			throw new IllegalStateException(x);
		}
	}

	private JSONObject call(String path, JSONObject p, String token) throws Exception
	{
		JSONObject me = mTokens.get(token == null ? "" : token), r = new JSONObject().put("error_code", 0), o;
		String name = path.substring(path.indexOf("ecapi.") + 6);
		switch (name) {
		// bootstrap
		case "config.get" -> r.put("data", XXTEA.encryptToBase64String(mSeed.getJSONObject("config").toString(), AppDataCenter.AppDataKey));
		case "site.get" -> r.put("site_info", mSeed.get("site_info"));
		case "version.check" -> r.put("version_info", mSeed.get("version_info"));
		case "splash.list" -> r.put("splashes", mSeed.get("splashes"));
		case "splash.preview" -> r.put("splash", need(mSeed.getJSONArray("splashes"), p.optString("splash")));
		case "theme.list" -> r.put("themes", mSeed.get("themes"));
		case "theme.preview" -> r.put("theme", need(mSeed.getJSONArray("themes"), p.optString("theme")));
		case "access.batch" -> {
			JSONArray in = array(p, "batch"), res = new JSONArray();
			for (int i = 0; i < in.length(); i++) {
				JSONObject b = in.getJSONObject(i), sub;
				Object d = b.opt("data");
				try {
					sub = call(b.optString("name"), d instanceof JSONObject ? (JSONObject) d : new JSONObject(d == null || "".equals(d) ? "{}" : d.toString()), token);
				} catch (Exception e) {
					sub = fail(e);
				}
				res.put(new JSONObject().put("seq", b.opt("seq")).put("name", b.optString("name")).put("data", sub));
			}
			r.put("batch", res);
		}
		// catalogue
		case "banner.list" -> page(r, p, "banners", list(mSeed.getJSONArray("banners")));
		case "category.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject c : list(mSeed.getJSONArray("categories")))
				if (!products(new JSONObject().put("shop", p.optString("shop")).put("category", c.optString("id")), me).isEmpty())
					l.add(c);
			page(r, p, "categories", l);
		}
		case "brand.list" -> page(r, p, "brands", list(mSeed.getJSONArray("brands")));
		case "recommend.brand.list" -> {
			// brands with sales, best selling first
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject b : list(mSeed.getJSONArray("brands"))) {
				int n = 0;
				for (JSONObject x : products(new JSONObject().put("brand", b.optString("id")), me))
					n += x.optInt("sales_count");
				if (n > 0)
					l.add(new JSONObject(b.toString()).put("sales_count", n));
			}
			page(r, p, "brands", sort(l, 4, 2));
		}
		case "product.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject x : products(p, me))
				if (x.optString("name").toLowerCase().contains(p.optString("keyword").toLowerCase()))
					l.add(x);
			page(r, p, "products", sort(l, p.optInt("sort_key"), p.optInt("sort_value")));
		}
		case "recommend.product.list" -> {
			String id = p.optString("product");
			JSONObject of = id.isEmpty() ? null : need(mSeed.getJSONArray("products"), id);
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject x : products(p, me))
				if (of == null || !x.optString("id").equals(id) && (x.optString("category").equals(of.optString("category")) || x.getJSONObject("brand").optString("id").equals(of.optString("brand"))))
					l.add(x);
			page(r, p, "products", sort(l, 4, 2));
		}
		case "product.get" -> r.put("product", product(need(mSeed.getJSONArray("products"), p.optString("product")), me));
		case "product.accessory.list" -> {
			JSONObject of = need(mSeed.getJSONArray("products"), p.optString("product"));
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject x : products(new JSONObject().put("shop", of.optString("shop")), me))
				if (!x.optString("category").equals(of.optString("category")))
					l.add(x);
			page(r, p, "products", l);
		}
		case "review.product.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject v : list(mSeed.getJSONArray("reviews")))
				if (v.optString("product").equals(p.optString("product")) && (p.optInt("grade") == 0 || p.optInt("grade") == v.optInt("grade"))) {
					// a review's four photo slots are always there, empty when not used
					JSONObject x = new JSONObject(v.toString());
					for (int i = 1; i <= 4; i++)
						x.put("photo" + i, v.optString("photo" + i));
					l.add(0, x);
				}
			page(r, p, "reviews", l);
		}
		case "search.keyword.list" -> r.put("keywords", mSeed.get("keywords"));
		case "shop.list", "recommend.shop.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			String k = p.optString("keyword").toLowerCase();
			for (JSONObject s : list(mSeed.getJSONArray("shops")))
				if (s.optString("name").toLowerCase().contains(k) && !products(new JSONObject(p.toString()).put("shop", s.optString("id")), me).isEmpty())
					l.add(shop(s, me));
			page(r, p, "shops", name.startsWith("shop") ? sort(l, p.optInt("sort_key"), p.optInt("sort_value")) : sort(l, 3, 2));
		}
		case "shop.get" -> r.put("shop", shop(need(mSeed.getJSONArray("shops"), p.optString("shop")), me));
		case "article.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject a : list(mSeed.getJSONArray("articles")))
				if (a.optString("parent").equals(p.optString("id"))) {
					int more = 0;
					for (JSONObject c : list(mSeed.getJSONArray("articles")))
						more |= c.optString("parent").equals(a.optString("id")) ? 1 : 0;
					l.add(new JSONObject(a.toString()).put("more", more));
				}
			page(r, p, "articles", l);
		}
		case "notice.list" -> page(r, p, "notices", reversed(mSeed.getJSONArray("notices")));
		case "region.list" -> r.put("regions", mSeed.get("regions"));
		case "invoice.type.list" -> r.put("types", mSeed.get("invoice_types"));
		case "invoice.content.list" -> r.put("contents", mSeed.get("invoice_contents"));
		case "invoice.status.get" -> r.put("is_provided", mSeed.getJSONArray("invoice_types").length() > 0 ? 1 : 0);
		case "payment.types.list" -> r.put("payment_types", mSeed.get("payment_types"));
		// auth and user
		case "auth.signin" -> {
			JSONObject a = login(p.optString("username"));
			if (a == null || !a.optString("password").equals(p.optString("password")))
				throw new IllegalArgumentException("wrong username or password");
			session(a, r);
		}
		case "auth.default.signup" -> {
			if (p.optString("username").isEmpty() || p.optString("email").isEmpty() || p.optString("password").isEmpty())
				throw new IllegalArgumentException("username, email and password are needed");
			if (login(p.optString("username")) != null || login(p.optString("email")) != null)
				throw new IllegalArgumentException("username or email already registered");
			session(account(p.optString("username"), p.optString("email"), "", p.optString("password"), p.optInt("gender")), r);
		}
		case "auth.default.reset" -> {
			JSONObject a = login(p.optString("email"));
			if (p.optString("email").isEmpty() || a == null)
				throw new IllegalArgumentException("no account with this email");
			System.out.println("[ecapi] mail to " + p.optString("email") + ": a password reset was asked for the account "
					+ a.getJSONObject("user").optString("username"));
		}
		case "auth.mobile.verify" -> {
			if (p.optString("mobile").isEmpty() || login(p.optString("mobile")) != null)
				throw new IllegalArgumentException("mobile empty or already registered");
		}
		case "auth.mobile.send" -> {
			if (p.optString("mobile").isEmpty())
				throw new IllegalArgumentException("mobile is needed");
			String code = String.format("%06d", mRandom.nextInt(1000000));
			mCodes.put(p.optString("mobile"), code);
			System.out.println("[ecapi] SMS to " + p.optString("mobile") + ": your code is " + code);
		}
		case "auth.mobile.signup" -> {
			code(p);
			if (login(p.optString("mobile")) != null || p.optString("password").isEmpty())
				throw new IllegalArgumentException("mobile already registered or password empty");
			session(account(p.optString("mobile"), "", p.optString("mobile"), p.optString("password"), p.optInt("gender")), r);
		}
		case "auth.mobile.reset" -> {
			code(p);
			JSONObject a = login(p.optString("mobile"));
			if (a == null || p.optString("password").isEmpty())
				throw new IllegalArgumentException("no account with this mobile, or password empty");
			a.put("password", p.optString("password"));
		}
		case "auth.social" -> {
			String key = p.optInt("vendor") + ":" + p.optString("open_id");
			if (p.optString("open_id").isEmpty() || p.optString("access_token").isEmpty())
				throw new IllegalArgumentException("open_id and access_token are needed");
			JSONObject a = null;
			for (JSONObject x : mAccounts)
				a = key.equals(x.optString("social")) ? x : a;
			if (a == null)
				(a = account("user" + (mSeq + 1), "", "", UUID.randomUUID().toString(), 0)).put("social", key);
			session(a, r);
		}
		case "user.profile.get" -> r.put("user", user(auth(me)));
		case "user.profile.fields" -> r.put("signup_field", mSeed.get("signup_field"));
		case "user.profile.update" -> {
			JSONObject u = auth(me).getJSONObject("user"), v = u.optJSONObject("values");
			if (v == null)
				u.put("values", v = new JSONObject());
			for (JSONObject x : list(new JSONArray(p.optString("values", "[]"))))
				v.put(x.optString("id"), x.optString("value"));
			r.put("user", user(me));
		}
		case "user.password.update" -> {
			if (!auth(me).optString("password").equals(p.optString("old_password")) || p.optString("password").isEmpty())
				throw new IllegalArgumentException("wrong old password, or new password empty");
			me.put("password", p.optString("password"));
		}
		// favourites
		case "product.like", "product.unlike" -> {
			need(mSeed.getJSONArray("products"), p.optString("product"));
			drop(auth(me), "likes", p.optString("product"));
			if (name.equals("product.like"))
				me.getJSONArray("likes").put(p.optString("product"));
			r.put("is_liked", name.equals("product.like"));
		}
		case "product.liked.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (Object id : reversed(auth(me).getJSONArray("likes")))
				l.add(product(need(mSeed.getJSONArray("products"), (String) id), me));
			page(r, p, "products", l);
		}
		case "shop.watch", "shop.unwatch" -> {
			need(mSeed.getJSONArray("shops"), p.optString("shop"));
			drop(auth(me), "watching", p.optString("shop"));
			if (name.equals("shop.watch"))
				me.getJSONArray("watching").put(p.optString("shop"));
		}
		case "shop.watching.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (Object id : reversed(auth(me).getJSONArray("watching")))
				l.add(shop(need(mSeed.getJSONArray("shops"), (String) id), me));
			page(r, p, "shops", l);
		}
		// cart and checkout
		case "cart.get" -> {
			LinkedHashMap<String, JSONObject> g = new LinkedHashMap<>();
			for (JSONObject c : me == null ? new ArrayList<JSONObject>() : list(me.getJSONArray("cart"))) {
				JSONObject it = cartGoods(c, me), grp = g.get(c.optString("shop"));
				if (grp == null)
					g.put(c.optString("shop"), grp = new JSONObject().put("shop", shop(need(mSeed.getJSONArray("shops"), c.optString("shop")), me)).put("goods", new JSONArray()));
				grp.getJSONArray("goods").put(it);
				grp.put("total_amount", grp.optInt("total_amount") + it.optInt("amount")).put("total_price", money(grp.optDouble("total_price", 0) + it.optDouble("total")));
			}
			r.put("goods_groups", new JSONArray(g.values()));
		}
		case "cart.add" -> {
			JSONObject it = item(p.optString("product"), array(p, "property"), p.optInt("amount", 1), me), c = null;
			for (JSONObject x : list(auth(me).getJSONArray("cart")))
				c = x.optString("product").equals(p.optString("product")) && x.optString("attrs").equals(it.optString("attrs")) ? x : c;
			if (c == null)
				me.getJSONArray("cart").put(c = new JSONObject().put("id", id()).put("product", p.optString("product")).put("shop", it.getJSONObject("product").optString("shop"))
						.put("attrs", it.optString("attrs")).put("amount", 0));
			item(c.optString("product"), new JSONArray().put(c.optString("attrs")), c.optInt("amount") + it.optInt("amount"), me);
			c.put("amount", c.optInt("amount") + it.optInt("amount"));
			r.put("cart_goods", cartGoods(c, me));
		}
		case "cart.update" -> {
			JSONObject c = need(auth(me).getJSONArray("cart"), p.optString("good"));
			item(c.optString("product"), new JSONArray().put(c.optString("attrs")), p.optInt("amount"), me);
			c.put("amount", p.optInt("amount"));
		}
		case "cart.delete" -> {
			if (drop(auth(me), "cart", p.optString("good")) == 0)
				throw new IllegalArgumentException("no such cart goods");
		}
		case "cart.clear" -> auth(me).put("cart", new JSONArray());
		case "cart.checkout" -> {
			ArrayList<JSONObject> its = new ArrayList<>();
			JSONArray ids = array(p, "cart_good_id");
			for (int i = 0; i < ids.length(); i++)
				its.add(cartGoods(need(auth(me).getJSONArray("cart"), ids.optString(i)), me));
			r.put("order", order(auth(me), p, its));
			for (int i = 0; i < ids.length(); i++)
				drop(me, "cart", ids.optString(i));
		}
		case "product.purchase" -> r.put("order", order(auth(me), p, new ArrayList<>(Arrays.asList(item(p.optString("product"), array(p, "property"), p.optInt("amount", 1), me)))));
		case "order.price" -> {
			ArrayList<JSONObject> its = new ArrayList<>();
			for (JSONObject x : list(array(p, "order_product")))
				its.add(item(x.optString("goods_id"), array(x, "property"), x.optInt("num", 1), me));
			r.put("order_price", price(auth(me), p, its, null));
		}
		case "shipping.vendor.list" -> {
			int n = 0;
			for (JSONObject x : list(array(p, "products")))
				n += x.optInt("num", 1);
			JSONArray v = new JSONArray();
			for (JSONObject x : list(mSeed.getJSONArray("vendors")))
				v.put(new JSONObject(x.toString()).put("fee", money(fee(x, n))));
			r.put("vendors", v);
		}
		case "consignee.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (JSONObject c : list(auth(me).getJSONArray("consignees")))
				l.add(consignee(c));
			page(r, p, "consignees", l);
		}
		case "consignee.add", "consignee.update" -> {
			JSONArray l = auth(me).getJSONArray("consignees");
			JSONObject c = name.endsWith("add") ? new JSONObject().put("id", id()).put("is_default", l.length() == 0) : need(l, p.optString("consignee")), n = new JSONObject(c.toString());
			String[] keys = {"name", "mobile", "tel", "zip_code", "region", "address"};
			for (String k : keys)
				n.put(k, p.has(k) ? p.optString(k) : n.optString(k));
			if (n.optString("name").isEmpty() || n.optString("mobile").isEmpty() || n.optString("address").isEmpty())
				throw new IllegalArgumentException("name, mobile and address are needed");
			r.put("consignee", consignee(n));
			for (String k : keys)
				c.put(k, n.optString(k));
			if (name.endsWith("add"))
				l.put(c);
		}
		case "consignee.delete" -> {
			if (drop(auth(me), "consignees", p.optString("consignee")) == 0)
				throw new IllegalArgumentException("no such consignee");
			JSONArray l = me.getJSONArray("consignees");
			boolean any = false;
			for (JSONObject c : list(l))
				any |= c.optBoolean("is_default");
			if (!any && l.length() > 0)
				l.getJSONObject(0).put("is_default", true);
		}
		case "consignee.setDefault" -> {
			need(auth(me).getJSONArray("consignees"), p.optString("consignee"));
			for (JSONObject c : list(me.getJSONArray("consignees")))
				c.put("is_default", c.optString("id").equals(p.optString("consignee")));
		}
		// orders and payment
		case "order.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (Object x : reversed(auth(me).getJSONArray("orders")))
				if (p.optInt("status", ALL) == ALL || ((JSONObject) x).optInt("status") == p.optInt("status"))
					l.add((JSONObject) x);
			page(r, p, "orders", l);
		}
		case "order.get" -> r.put("order", need(auth(me).getJSONArray("orders"), p.optString("order")));
		case "order.confirm" -> {
			o = need(auth(me).getJSONArray("orders"), p.optString("order"));
			if (o.optInt("status") != PAID && o.optInt("status") != DELIVERING)
				throw new IllegalArgumentException("only a paid order can be received");
			o.put("status", DELIVERIED).put("shipping_at", o.optString("shipping_at", now())).put("received_at", now()).put("updated_at", now());
			score(me, (int) o.optDouble("total"), "Order " + o.optString("sn") + " received");
			note(me, o, "Order received");
			r.put("order", o);
		}
		case "order.review" -> {
			o = need(auth(me).getJSONArray("orders"), p.optString("order"));
			if (o.optInt("status") != DELIVERIED)
				throw new IllegalArgumentException("only a received order can be reviewed");
			for (JSONObject v : list(array(p, "review"))) {
				JSONObject g = need(o.getJSONArray("goods"), v.optString("goods"));
				if (g.optBoolean("is_reviewed"))
					throw new IllegalArgumentException("goods already reviewed");
				g.put("is_reviewed", true);
				JSONObject rv = new JSONObject().put("id", id()).put("product", g.getJSONObject("product").optString("id")).put("grade", v.optInt("grade"))
						.put("content", v.optString("content")).put("is_anonymous", p.optInt("is_anonymous")).put("created_at", now()).put("updated_at", now())
						.put("author", p.optInt("is_anonymous") == 1 ? new JSONObject().put("nickname", "Anonymous") : user(me));
				JSONArray im = v.optJSONArray("images");
				for (int i = 0; im != null && i < Math.min(4, im.length()); i++)
					rv.put("photo" + (i + 1), im.optString(i));
				mSeed.getJSONArray("reviews").put(rv);
			}
			boolean done = true;
			for (JSONObject g : list(o.getJSONArray("goods")))
				done &= g.optBoolean("is_reviewed");
			if (done)
				o.put("status", FINISHED).put("finish_at", now()).put("updated_at", now());
		}
		case "order.subtotal" -> {
			int[] n = new int[6];
			for (JSONObject x : list(auth(me).getJSONArray("orders")))
				n[x.optInt("status")]++;
			r.put("subtotal", new JSONObject().put("created", n[CREATED]).put("paid", n[PAID]).put("delivering", n[DELIVERING]).put("deliveried", n[DELIVERIED])
					.put("finished", n[FINISHED]).put("cancelled", n[CANCELLED]));
		}
		case "shipping.status.get" -> {
			o = need(auth(me).getJSONArray("orders"), p.optString("order_id"));
			JSONArray l = new JSONArray();
			String[][] steps = {{"finish_at", "Completed"}, {"received_at", "Delivered"}, {"shipping_at", "Shipped"}, {"paied_at", "Paid, waiting for shipping"}, {"created_at", "Order placed"}};
			for (String[] s : steps)
				if (!o.optString(s[0]).isEmpty())
					l.put(new JSONObject().put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.optLong(s[0]) * 1000))).put("content", s[1]));
			r.put("status", l);
		}
		case "payment.pay" -> {
			o = need(auth(me).getJSONArray("orders"), p.optString("order"));
			JSONObject t = null;
			for (JSONObject x : list(mSeed.getJSONArray("payment_types")))
				t = x.optString("code").equals(p.optString("code")) ? x : t;
			if (t == null || o.optInt("status") != CREATED)
				throw new IllegalArgumentException("unknown payment type, or order not awaiting payment");
			o.put("payment", new JSONObject().put("name", t.optString("name")).put("code", t.optString("code")).put("desc", t.optString("desc")));
			String sn = o.optString("sn"), nonce = UUID.randomUUID().toString().replace("-", ""), time = now();
			if (t.optString("code").startsWith("alipay"))
				r.put("alipay", new JSONObject().put("order_string", "out_trade_no=" + sn + "&subject=" + o.getJSONObject("shop").optString("name") + "&total_fee=" + o.optString("total")));
			else if (t.optString("code").startsWith("wxpay"))
				r.put("wxpay", new JSONObject().put("mch_id", t.optString("mch_id")).put("prepay_id", "wx" + sn).put("nonce_str", nonce).put("timestamp", time)
						.put("packages", "Sign=WXPay").put("sign", Integer.toHexString((sn + nonce + time).hashCode()).toUpperCase()));
			else
				r.put("unionpay", new JSONObject().put("tn", sn + time.substring(time.length() - 4)));
		}
		// wallet and messages
		case "coupon.list" -> page(r, p, "coupons", wallet(auth(me), "coupons", p.optInt("status"), Double.MAX_VALUE));
		case "coupon.available" -> page(r, p, "coupons", wallet(auth(me), "coupons", AVAILABLE, p.optDouble("total_price", 0)));
		case "cashgift.list" -> page(r, p, "cashgifts", wallet(auth(me), "cashgifts", p.optInt("status"), Double.MAX_VALUE));
		case "cashgift.available" -> page(r, p, "cashgifts", wallet(auth(me), "cashgifts", AVAILABLE, p.optDouble("total_price", 0)));
		case "score.get" -> r.put("score", auth(me).optInt("score")).put("rule", mSeed.optString("score_rule"));
		case "score.history.list" -> {
			ArrayList<JSONObject> l = new ArrayList<>();
			for (Object x : reversed(auth(me).getJSONArray("history")))
				if (p.optInt("status") == 0 || p.optInt("status") == ((JSONObject) x).optInt("status"))
					l.add((JSONObject) x);
			page(r, p, "history", l);
		}
		case "message.system.list" -> page(r, p, "messages", reversed(mSeed.getJSONArray("system_messages")));
		case "message.order.list" -> page(r, p, "messages", reversed(auth(me).getJSONArray("messages")));
		case "message.count" -> {
			// type 1: system messages, 2: order messages (with a token), 0: both
			int n = 0, type = p.optInt("type");
			ArrayList<Object> l = type == 2 ? new ArrayList<>() : reversed(mSeed.getJSONArray("system_messages"));
			if (type != 1 && me != null)
				l.addAll(reversed(me.getJSONArray("messages")));
			for (Object x : l)
				n += ((JSONObject) x).optLong("created_at") > p.optLong("after", 0) ? 1 : 0;
			r.put("count", n);
		}
		default -> throw new IllegalArgumentException("no such api: " + path);
		}
		return r;
	}

	// ---- store helpers

	private String id()
	{
		return String.valueOf(++mSeq);
	}

	private static String now()
	{
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String money(double d)
	{
		return String.format(java.util.Locale.US, "%.2f", d);
	}

	private static ArrayList<JSONObject> list(JSONArray a)
	{
		ArrayList<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optJSONObject(i));
		return l;
	}

	private static ArrayList<Object> reversed(JSONArray a)
	{
		ArrayList<Object> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++)
			l.add(0, a.opt(i));
		return l;
	}

	private static JSONArray array(JSONObject p, String k)
	{
		return p.optJSONArray(k) == null ? new JSONArray() : p.optJSONArray(k);
	}

	private static JSONObject find(JSONArray a, String id)
	{
		for (JSONObject o : list(a))
			if (o.optString("id").equals(id))
				return o;
		return null;
	}

	private static JSONObject need(JSONArray a, String id)
	{
		JSONObject o = find(a, id);
		if (o == null)
			throw new IllegalArgumentException("not found: " + id);
		return o;
	}

	/** Removes the entries with this id (objects) or value (strings) from the account's list k. */
	private static int drop(JSONObject a, String k, String id) throws Exception
	{
		JSONArray o = a.getJSONArray(k), n = new JSONArray();
		for (int i = 0; i < o.length(); i++)
			if (!id.equals(o.get(i) instanceof JSONObject ? o.getJSONObject(i).optString("id") : o.optString(i)))
				n.put(o.get(i));
		a.put(k, n);
		return o.length() - n.length();
	}

	private static JSONObject page(JSONObject r, JSONObject p, String key, ArrayList<?> all) throws Exception
	{
		int page = Math.max(1, p.optInt("page", 1)), per = p.optInt("per_page", 10) > 0 ? p.optInt("per_page", 10) : 10;
		JSONArray a = new JSONArray();
		for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++)
			a.put(all.get(i));
		return r.put(key, a).put("paged", new JSONObject().put("total", all.size()).put("page", page).put("count", per).put("more", page * per < all.size() ? 1 : 0));
	}

	private static ArrayList<JSONObject> sort(ArrayList<JSONObject> l, int key, int value)
	{
		if (key > 0 && key < SORT.length) {
			l.sort(Comparator.comparingDouble(o -> o.optDouble(SORT[key], 0)));
			if (value == 2)
				Collections.reverse(l);
		}
		return l;
	}

	// ---- catalogue

	/** Rendered products matching the brand, shop and category (a category also covers its children) in p. */
	private ArrayList<JSONObject> products(JSONObject p, JSONObject me) throws Exception
	{
		ArrayList<JSONObject> l = new ArrayList<>();
		String cat = p.optString("category");
		JSONObject c = find(mSeed.getJSONArray("categories"), cat);
		for (JSONObject o : list(mSeed.getJSONArray("products")))
			if ((p.optString("brand").isEmpty() || p.optString("brand").equals(o.optString("brand"))) && (p.optString("shop").isEmpty() || p.optString("shop").equals(o.optString("shop")))
					&& (cat.isEmpty() || cat.equals(o.optString("category")) || c != null && find(c.optJSONArray("categories"), o.optString("category")) != null))
				l.add(product(o, me));
		return l;
	}

	private JSONObject product(JSONObject o, JSONObject me) throws Exception
	{
		int n = 0, good = 0;
		for (JSONObject v : list(mSeed.getJSONArray("reviews")))
			if (v.optString("product").equals(o.optString("id"))) {
				n++;
				good += v.optInt("grade") == 3 ? 1 : 0;
			}
		boolean liked = me != null && reversed(me.getJSONArray("likes")).contains(o.optString("id"));
		// review_rate: the share of good reviews (grade 3) with its percent sign, 100% before any review
		return new JSONObject(o.toString()).put("brand", find(mSeed.getJSONArray("brands"), o.optString("brand"))).put("is_liked", liked ? 1 : 0).put("comment_count", n)
				.put("review_rate", (n == 0 ? 100 : good * 100 / n) + "%");
	}

	private JSONObject shop(JSONObject s, JSONObject me) throws Exception
	{
		int n = 0;
		for (JSONObject a : mAccounts)
			n += reversed(a.getJSONArray("watching")).contains(s.optString("id")) ? 1 : 0;
		return new JSONObject(s.toString()).put("watcher_count", n).put("product_num", products(new JSONObject().put("shop", s.optString("id")), null).size())
				.put("is_watching", me != null && reversed(me.getJSONArray("watching")).contains(s.optString("id")) ? 1 : 0);
	}

	/**
	 * One product with the chosen attribute ids (entries may hold several ids joined by "," or "|"):
	 * CART_GOODS fields, with "total" = unit price * amount. Checks the choice and the stock left for it.
	 */
	private JSONObject item(String productId, JSONArray ids, int amount, JSONObject me) throws Exception
	{
		JSONObject prod = need(mSeed.getJSONArray("products"), productId), stock = null;
		HashSet<String> want = new HashSet<>();
		for (int i = 0; i < ids.length(); i++)
			for (String s : ids.optString(i).split("[,|]"))
				if (!s.trim().isEmpty())
					want.add(s.trim());
		double price = prod.optDouble("current_price");
		ArrayList<String> chosen = new ArrayList<>(), names = new ArrayList<>(), key = new ArrayList<>();
		int single = 0;
		for (JSONObject pr : list(prod.optJSONArray("properties"))) {
			single += pr.optBoolean("is_multiselect") ? 0 : 1;
			for (JSONObject t : list(pr.optJSONArray("attrs")))
				if (want.contains(t.optString("id"))) {
					price += t.optDouble("attr_price", 0);
					chosen.add(t.optString("id"));
					names.add(pr.optString("name") + ":" + t.optString("attr_name"));
					if (!pr.optBoolean("is_multiselect"))
						key.add(t.optString("id"));
				}
		}
		if (chosen.size() != want.size() || key.size() != single)
			throw new IllegalArgumentException("choose one value of each property of " + prod.optString("name"));
		for (JSONObject s : list(prod.optJSONArray("stock")))
			stock = s.optString("goods_attr").equals(String.join("|", key)) ? s : stock;
		int left = stock == null ? prod.optInt("good_stock") : stock.optInt("stock_number");
		if (amount < 1 || amount > left)
			throw new IllegalArgumentException("amount must be 1 to " + left);
		return new JSONObject().put("product", product(prod, me)).put("property", String.join(",", names)).put("attrs", String.join(",", chosen))
				.put("attr_stock", left).put("goods_attr", String.join("|", key)).put("amount", amount).put("price", money(price)).put("total", price * amount);
	}

	private JSONObject cartGoods(JSONObject c, JSONObject me) throws Exception
	{
		return item(c.optString("product"), new JSONArray().put(c.optString("attrs")), c.optInt("amount"), me).put("id", c.optString("id"));
	}

	private static double fee(JSONObject vendor, int n)
	{
		JSONObject pr = vendor.optJSONObject("price");
		return pr.optInt("first") + pr.optInt("step") * Math.max(0, n - 1);
	}

	// ---- accounts

	private JSONObject login(String name)
	{
		for (JSONObject a : mAccounts) {
			JSONObject u = a.optJSONObject("user");
			if (!name.isEmpty() && (name.equals(u.optString("username")) || name.equals(u.optString("email")) || name.equals(u.optString("mobile"))))
				return a;
		}
		return null;
	}

	private void code(JSONObject p)
	{
		String c = mCodes.get(p.optString("mobile"));
		if (c == null || !c.equals(p.optString("code")))
			throw new IllegalArgumentException("wrong verification code");
	}

	/** A new account with the seed's welcome coupons, cash gifts and score. */
	private JSONObject account(String username, String email, String mobile, String password, int gender) throws Exception
	{
		JSONObject w = mSeed.getJSONObject("welcome"), a = new JSONObject().put("password", password).put("score", 0);
		a.put("user", new JSONObject().put("id", id()).put("username", username).put("nickname", username).put("email", email).put("mobile", mobile).put("gender", gender)
				.put("age", "").put("mobile_binded", !mobile.isEmpty()).put("joined_at", now()).put("is_auth", false));
		for (String k : new String[] {"cart", "orders", "consignees", "likes", "watching", "coupons", "cashgifts", "history", "messages"})
			a.put(k, new JSONArray());
		long start = Long.parseLong(now()), end = start + 86400L * w.optInt("days");
		for (JSONObject c : list(w.getJSONArray("coupons")))
			a.getJSONArray("coupons").put(new JSONObject(c.toString()).put("id", id()).put("status", AVAILABLE).put("start_at", start).put("end_at", end));
		for (JSONObject c : list(w.getJSONArray("cashgifts")))
			a.getJSONArray("cashgifts").put(new JSONObject(c.toString()).put("id", id()).put("status", AVAILABLE).put("effective", "" + start).put("expires", "" + end));
		score(a, w.optInt("score"), "Welcome gift");
		mAccounts.add(a);
		return a;
	}

	private void session(JSONObject a, JSONObject r) throws Exception
	{
		String token = UUID.randomUUID().toString();
		mTokens.put(token, a);
		r.put("token", token).put("user", user(a));
	}

	/** The session's account; without a known token the call fails with error_code 10001. */
	private static JSONObject auth(JSONObject me)
	{
		if (me == null)
			throw new SecurityException("please sign in");
		return me;
	}

	/** The account's USER with its rank for the current score; completed once it has a value for each required field. */
	private JSONObject user(JSONObject a) throws Exception
	{
		JSONObject u = new JSONObject(a.getJSONObject("user").toString()), v = u.optJSONObject("values");
		boolean done = true;
		for (JSONObject f : list(mSeed.getJSONArray("signup_field")))
			done &= !f.optBoolean("is_required") || f.optBoolean("is_hidden") || v != null && !v.optString(f.optString("id")).isEmpty();
		u.put("is_completed", done);
		for (JSONObject k : list(mSeed.getJSONArray("ranks")))
			if (a.optInt("score") >= k.optInt("score_min") && a.optInt("score") <= k.optInt("score_max"))
				u.put("rank", k);
		return u;
	}

	private void score(JSONObject a, int change, String reason) throws Exception
	{
		a.put("score", a.optInt("score") + change);
		a.getJSONArray("history").put(new JSONObject().put("id", id()).put("reason", reason).put("change", "" + change)
				.put("created_at", now()).put("status", change >= 0 ? 1 : 2));
	}

	private void note(JSONObject a, JSONObject order, String title) throws Exception
	{
		a.getJSONArray("messages").put(new JSONObject().put("id", Integer.parseInt(id())).put("title", title).put("content", "Order " + order.optString("sn"))
				.put("link", "UISCHEME://goto/order/" + order.optString("id")).put("created_at", now())
				.put("photo", order.getJSONArray("goods").getJSONObject(0).getJSONObject("product").getJSONArray("photos").opt(0)));
	}

	/** The account's coupons or cash gifts in this status (expired ones turn EXPIRED) whose condition fits the total. */
	private static ArrayList<JSONObject> wallet(JSONObject a, String k, int status, double total) throws Exception
	{
		ArrayList<JSONObject> l = new ArrayList<>();
		for (JSONObject c : list(a.getJSONArray(k))) {
			if (c.optInt("status") == AVAILABLE && c.optLong(k.equals("coupons") ? "end_at" : "expires") < Long.parseLong(now()))
				c.put("status", EXPIRED);
			if (c.optInt("status") == status && c.optDouble("condition", 0) <= total)
				l.add(c);
		}
		return l;
	}

	private JSONObject consignee(JSONObject c) throws Exception
	{
		JSONArray path = new JSONArray();
		if (!regions(mSeed.getJSONArray("regions"), c.optString("region"), path))
			throw new IllegalArgumentException("unknown region " + c.optString("region"));
		return new JSONObject(c.toString()).put("regions", path);
	}

	private static boolean regions(JSONArray tree, String id, JSONArray path) throws Exception
	{
		for (JSONObject g : list(tree)) {
			JSONArray sub = new JSONArray().put(new JSONObject().put("id", g.optString("id")).put("name", g.optString("name")));
			if (g.optString("id").equals(id) || regions(g.optJSONArray("regions"), id, sub)) {
				for (int i = 0; i < sub.length(); i++)
					path.put(sub.get(i));
				return true;
			}
		}
		return false;
	}

	// ---- orders

	/** ORDER_PRICE for these items and the shipping, coupon, cash gift and score chosen in p; spends them when order is given. */
	private JSONObject price(JSONObject me, JSONObject p, ArrayList<JSONObject> its, JSONObject order) throws Exception
	{
		double goods = 0, off = 0, ship = 0;
		int n = 0;
		for (JSONObject it : its) {
			goods += it.optDouble("total");
			n += it.optInt("amount");
		}
		JSONArray promos = new JSONArray();
		JSONObject v = p.optString("shipping").isEmpty() ? null : need(mSeed.getJSONArray("vendors"), p.optString("shipping"));
		JSONObject c = p.optString("coupon").isEmpty() ? null : need(new JSONArray(wallet(me, "coupons", AVAILABLE, goods)), p.optString("coupon"));
		JSONObject g = p.optString("cashgift").isEmpty() ? null : need(new JSONArray(wallet(me, "cashgifts", AVAILABLE, goods)), p.optString("cashgift"));
		int s = p.optInt("score");
		if (s < 0 || s > me.optInt("score"))
			throw new IllegalArgumentException("not enough score");
		ship = v == null ? 0 : fee(v, n);
		for (JSONObject x : new JSONObject[] {c, g})
			if (x != null) {
				off += x.optInt("value");
				promos.put(new JSONObject().put("promo", x == c ? "coupon_reduction" : "cashgift").put("price", money(x.optInt("value"))));
			}
		if (s > 0) {
			off += s / 100.0;
			promos.put(new JSONObject().put("promo", "score").put("price", money(s / 100.0)));
		}
		if (order != null) {
			if (v != null)
				order.put("shipping", new JSONObject().put("code", v.optString("code")).put("name", v.optString("name")).put("desc", v.optString("desc")).put("price", money(ship)).put("tracking", ""));
			if (c != null) {
				order.put("coupon", new JSONObject().put("name", c.optString("name")).put("value", c.optInt("value")).put("expires", "" + c.optLong("end_at")).put("condition", c.optInt("condition")));
				c.put("status", USED);
			}
			if (g != null) {
				order.put("cashgift", new JSONObject().put("price", money(g.optInt("value"))));
				g.put("status", USED);
			}
		}
		return new JSONObject().put("total_price", money(Math.max(0, goods + ship - off))).put("product_price", money(goods)).put("shipping_price", money(ship))
				.put("promos", promos).put("discount_price", money(off));
	}

	/** A CREATED order from the items, all of one shop, for the consignee in p; takes the stock and spends what p uses. */
	private JSONObject order(JSONObject me, JSONObject p, ArrayList<JSONObject> its) throws Exception
	{
		if (its.isEmpty())
			throw new IllegalArgumentException("no goods chosen");
		String shop = its.get(0).getJSONObject("product").optString("shop"), id = id(), t = now();
		JSONObject c = consignee(need(me.getJSONArray("consignees"), p.optString("consignee"))), o = new JSONObject();
		StringBuilder where = new StringBuilder();
		for (JSONObject g : list(c.getJSONArray("regions")))
			where.append(where.length() > 0 ? " " : "").append(g.optString("name"));
		JSONArray goods = new JSONArray();
		for (JSONObject it : its) {
			if (!it.getJSONObject("product").optString("shop").equals(shop))
				throw new IllegalArgumentException("goods of one shop per order");
			goods.put(new JSONObject().put("id", id()).put("product", it.get("product")).put("property", it.optString("property")).put("total_amount", it.optInt("amount"))
					.put("product_price", it.optString("price")).put("total_price", money(it.optDouble("total"))).put("is_reviewed", false));
		}
		JSONObject pr = price(me, p, its, o);
		for (JSONObject it : its) {
			JSONObject prod = need(mSeed.getJSONArray("products"), it.getJSONObject("product").optString("id"));
			prod.put("good_stock", prod.optInt("good_stock") - it.optInt("amount")).put("sales_count", "" + (prod.optInt("sales_count") + it.optInt("amount")));
			for (JSONObject s : list(prod.optJSONArray("stock")))
				if (s.optString("goods_attr").equals(it.optString("goods_attr")))
					s.put("stock_number", s.optInt("stock_number") - it.optInt("amount"));
		}
		JSONObject type = find(mSeed.getJSONArray("invoice_types"), p.optString("invoice_type")), content = find(mSeed.getJSONArray("invoice_contents"), p.optString("invoice_content"));
		o.put("id", id).put("sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id).put("status", CREATED).put("shop", shop(need(mSeed.getJSONArray("shops"), shop), me))
				.put("goods", goods).put("total", pr.optString("total_price")).put("discount_price", pr.optString("discount_price")).put("promos", pr.getJSONArray("promos"))
				.put("consignee", new JSONObject().put("name", c.optString("name")).put("mobile", c.optString("mobile")).put("tel", c.optString("tel"))
						.put("zip_code", c.optString("zip_code")).put("regions", where.toString()).put("address", c.optString("address")))
				.put("invoice", new JSONObject().put("type", type == null ? "" : type.optString("name")).put("content", content == null ? "" : content.optString("name"))
						.put("title", p.optString("invoice_title")))
				.put("use_score", new JSONObject().put("score", p.optInt("score"))).put("score", new JSONObject().put("score", (int) pr.optDouble("total_price")))
				.put("created_at", t).put("updated_at", t);
		if (p.optInt("score") > 0)
			score(me, -p.optInt("score"), "Order " + o.optString("sn"));
		me.getJSONArray("orders").put(o);
		note(me, o, "Order placed");
		return o;
	}
}
