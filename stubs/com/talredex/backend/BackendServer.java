/*
 * Every request goes through handle: paths under /images/ are answered from the image map, a last
 * segment naming a seed page gets generated HTML, and the rest is parsed by read into a Req and
 * dispatched by api under the server's lock, an unknown name giving 404. A numeric last segment
 * becomes pathId and the segment before it names the endpoint, so /x/getDishDetails/12.json reads
 * dish 12. One counter, seq, numbers accounts, dishes, cart rows, coupons, orders, reviews, notes
 * and stored images alike. An exception in any step is answered as status 500 with its text.
 */
package com.talredex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's REST backend, which can't be had here. It is a small working replacement
 * written from what the app sends and what it reads back: every endpoint is matched by the name of
 * the last path segment whatever the host or prefix, answers the envelope
 * {"response":{"status":1|0,"message":...}} with the fields its model reads, and keeps its state in
 * memory, seeded from seed.json beside this class. It also serves the images it was sent, the
 * static web pages and the place autocomplete.
 */
public class BackendServer {

    private static final String[] PROFILE_KEYS = {"first_name", "last_name", "email", "contact", "street_address",
            "city", "state", "country", "pincode", "min_order", "start_date", "take_pic", "description",
            "delivery_status", "delivery_miles", "days_of_week", "opening_from", "opening_to", "device_token"};
    private static final String[] DISH_KEYS = {"dish_name", "supporting_dish", "category_id", "price", "currency",
            "long_description", "short_description", "ingredients", "service_start_date", "service_end_date",
            "pre_order_time", "pre_order_type", "cuisine_id", "other_cuisine", "gluten_status", "food_type",
            "promotion", "course"};
    private static final String[] COUPON_KEYS = {"code", "type", "percent", "expire", "start_date", "min_order",
            "max_order", "no_of_use"};

    private final HttpServer server;
    private final JsonObject seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Dish> dishes = new LinkedHashMap<>();
    private final Map<Integer, CartRow> cart = new LinkedHashMap<>();
    private final Map<Integer, Rec> coupons = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<Map<String, String>>> inbox = new HashMap<>();
    // the cart the app showed last; the coupon check measures its minimum against it
    private List<CartRow> lastCart = new ArrayList<>();
    private int seq;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            images.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts in-process on a free loopback port. */
    public static BackendServer start() {
        try {
            return new BackendServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs it alone on the port args[0] (default 8080) until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.url());
    }

    // ---------------------------------------------------------------- state

    static class Rec {
        int id;
        final Map<String, String> f = new HashMap<>();

        String get(String key) {
            String v = f.get(key);
            return v == null ? "" : v;
        }
    }

    static class Account extends Rec {
        String role, password, picture = "";
        boolean active = true;
        int points;
        final Set<Integer> favDishes = new LinkedHashSet<>(), favChefs = new LinkedHashSet<>();

        boolean chef() {
            return "chef".equals(role);
        }
    }

    static class Dish extends Rec {
        int chefId;
        String image = "";
        final List<String[]> slots = new ArrayList<>();
        final List<Review> reviews = new ArrayList<>();
    }

    static class Review {
        int id, userId;
        double rating;
        String text;
    }

    static class CartRow {
        int id, userId, dishId, qty;
    }

    static class Order {
        int id, userId, couponChef, pointsGained;
        String created;
        double sub, couponOff, pointsOff, total;
        final Map<String, String> addr = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
    }

    /** One chef's share of an order, with its own schedule and status. */
    static class Part {
        int chefId, status = 1;
        boolean delivery;
        String msg, date, time;
        final List<Line> lines = new ArrayList<>();

        double sub() {
            double s = 0;
            for (Line l : lines) s += l.qty * l.price;
            return s;
        }

        int qty() {
            int q = 0;
            for (Line l : lines) q += l.qty;
            return q;
        }
    }

    static class Line {
        int dishId, qty;
        double price;
        String name, image;
    }

    static class Note {
        int id, userId;
        String orderId, message;
        boolean read;
    }

    // ---------------------------------------------------------------- requests

    static class Req {
        final Map<String, List<String>> f = new HashMap<>();
        int pathId;
        String fileName, authEmail, authPass;
        byte[] file;

        void add(String key, String value) {
            f.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        String s(String key) {
            List<String> l = f.get(key);
            return l == null ? null : l.get(0);
        }

        String s(String key, String def) {
            String v = s(key);
            return v == null ? def : v;
        }

        int i(String key) {
            return toInt(s(key));
        }

        /** The id from the field, or else from the path. */
        int id(String key) {
            return i(key) != 0 ? i(key) : pathId;
        }

        List<String> all(String key) {
            return f.getOrDefault(key, new ArrayList<>());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] seg = path.split("/");
            String last = seg.length == 0 ? "" : seg[seg.length - 1];
            if (path.startsWith("/images/")) {
                byte[] img = images.get(last);
                send(ex, img == null ? 404 : 200, contentType(last), img == null ? new byte[0] : img);
                return;
            }
            Req r = read(ex);
            JsonObject pages = seed.getAsJsonObject("pages");
            if (pages.has(last)) {
                JsonObject p = pages.getAsJsonObject(last);
                String title = p.get("title").getAsString();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1><p>" + p.get("text").getAsString() + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = last;
            if (path.endsWith("/place/autocomplete/json")) {
                name = "autocomplete";
            }
            while (name.endsWith(".json")) name = name.substring(0, name.length() - 5);
            if (name.matches("\\d+") && seg.length > 1) {
                r.pathId = Integer.parseInt(name);
                name = seg[seg.length - 2];
            }
            Object answer;
            synchronized (this) {
                answer = api(name, r);
            }
            byte[] body = gson.toJson(answer == null ? fail("Unknown endpoint " + path) : answer)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int c = cred.indexOf(':');
            r.authEmail = c < 0 ? cred : cred.substring(0, c);
            r.authPass = c < 0 ? "" : cred.substring(c + 1);
        }
        return r;
    }

    private static void parseForm(String text, Req r) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields (repeated names give lists); a part with a filename is the file. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                r.fileName = file;
                r.file = content;
            } else if (name != null) {
                r.add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- endpoints

    private Object api(String name, Req r) {
        switch (name) {
            case "userSignup": return signUp(r);
            case "login": return login(r);
            case "logout": return logout(r);
            case "foodieRegisterWithFb": return fbRegister(r);
            case "forgotPassword":
                return byEmail(r.s("email")) == null ? fail("No account found with this email")
                        : ok("A link to reset your password has been sent to your email");
            case "changePassword": return changePassword(r);
            case "myProfile": return myProfile(r);
            case "userProfile": return userProfile(r);
            case "editChef": return editChef(r);
            case "editFoodie": return editFoodie(r);
            case "chefdeliverystatusforinactive": return deliveryStatus(r);
            case "getCountry": return ok("Countries", "data", m("country", countries()));
            case "getCategories": return ok("Categories", "data", idNames("categories", "name"));
            case "getCuisines": return ok("Cuisines", "data", idNames("cuisines", "cuisine_name"));
            case "getsitecontactdetail": return ok("Contact details", "data", seed.get("contact"));
            case "blogList": return ok("Blogs", "image_base_url", imageBase(), "data", seed.get("blog"));
            case "joinOurTeam": return ok("Join our team", "data", seed.get("join_us"));
            case "subscription": return ok("Subscription plans", "plan", seed.get("plans"));
            case "chefPaypalSubscriptionSave": return saveSubscription(r);
            case "addDish": return addDish(r);
            case "editDish": return editDish(r);
            case "deleteDish": return deleteDish(r);
            case "chefDishes": return chefDishes(r);
            case "getDishDetails": return dishDetails(r);
            case "dishDetailByDishId": return foodieDishDetail(r);
            case "getDishByCategorieId": return browse(r, false);
            case "promotion": return browse(r, true);
            case "favoriteUnfavoriteDish": return favDish(r);
            case "favoriteUnfavoriteChef": return favChef(r);
            case "myFavouriteDish": return favDishes(r);
            case "myFavouriteChef": return favChefs(r);
            case "addReview": return addReview(r);
            case "cartPageForLoggedUser": return userCart(r);
            case "cartPageForGuest": return guestCart(r);
            case "addToCart": return addToCart(r);
            case "editCartQuantity": return editCart(r);
            case "deleteFromCart": return deleteFromCart(r);
            case "addCoupan": return addCoupon(r);
            case "editCoupan": return editCoupon(r);
            case "deleteCoupan":
                return coupons.remove(r.pathId) == null ? fail("Coupon not found") : ok("Coupon deleted successfully");
            case "getAllCoupans": return chefCoupons(r);
            case "getCoupons": return userCoupons();
            case "getCouponDetailByCode": return couponByCode(r);
            case "insertOrder": return insertOrder(r);
            case "orderHistory": return userOrders(r);
            case "myOrderHistory": return chefOrders(r);
            case "getOrderDetails": return chefOrderDetail(r);
            case "orderDetailForFoodie": return foodieOrderDetail(r);
            case "changeOrderStatus": return changeOrderStatus(r);
            case "trackOrder": return trackOrder(r);
            case "getUnReadNotification": return unread(r);
            case "notificationRead": return readNotification(r);
            case "givefeedback":
                return blank(r.s("feedback")) ? fail("Please enter your feedback")
                        : keep("feedback", r, "Thank you for your feedback");
            case "inquiryForm": return keep("inquiry", r, "Thank you, your inquiry has been sent");
            case "joinOurTeamMessage": return keep("join_us", r, "Thank you, your application has been sent");
            case "refer": return refer(r);
            case "SubscribeToTalredex": return subscribe(r);
            case "autocomplete": return places(r.s("input", ""));
            default: return null;
        }
    }

    // accounts

    private Object signUp(Req r) {
        String email = r.s("email", "").trim(), pass = r.s("password", "");
        if (!email.contains("@")) return fail("Please enter a valid email");
        if (byEmail(email) != null) return fail("This email is already registered");
        if (pass.trim().length() < 6) return fail("Password must be at least 6 characters");
        if (!pass.equals(r.s("confirm_password", pass))) return fail("Password and confirm password do not match");
        Account a = new Account();
        a.id = ++seq;
        a.role = role(r.s("role"));
        a.password = pass;
        setProfile(a, r);
        accounts.put(a.id, a);
        return ok(a.chef() ? "Your restaurant account has been created, please login" : "Your account has been created, please login",
                "data", m("user_id", a.id, "email", a.get("email"), "password", pass, "first_name", a.get("first_name"),
                        "last_name", a.get("last_name"), "picture", pic(a.picture)));
    }

    private Object login(Req r) {
        Account a = byEmail(r.authEmail != null ? r.authEmail : r.s("email"));
        String pass = r.authEmail != null ? r.authPass : r.s("password");
        if (a == null) return fail("No account found with this email");
        if (r.s("role") != null && !a.role.equals(role(r.s("role")))) {
            return fail(a.chef() ? "This email belongs to a restaurant account" : "This email belongs to a user account");
        }
        if (a.password == null || !a.password.equals(pass)) return fail("Incorrect password");
        if (r.s("device_token") != null) a.f.put("device_token", r.s("device_token"));
        Map<String, Object> d = m("id", a.id, "email", a.get("email"), "picture", pic(a.picture),
                "first_name", a.get("first_name"), "last_name", a.get("last_name"), "status", a.active ? 1 : 0);
        if (!a.chef()) d.put("cart_basic_detail", cartCount(a.id));
        return ok("You have logged in successfully", "data", d);
    }

    /** The account is known by the Basic credentials, as at login. */
    private Object logout(Req r) {
        Account a = byEmail(r.authEmail);
        if (a == null || !Objects.equals(a.password == null ? "" : a.password, r.authPass)) {
            return fail("Invalid email or password");
        }
        a.f.remove("device_token");
        return ok("You have logged out successfully");
    }

    private Object fbRegister(Req r) {
        String fb = r.s("fb_id", ""), email = r.s("email", "").trim();
        Account a = null;
        for (Account x : accounts.values()) {
            if (!fb.isEmpty() && fb.equals(x.f.get("fb_id"))) a = x;
        }
        if (a == null) a = byEmail(email);
        if (a != null && a.chef()) return fail("This email belongs to a restaurant account");
        boolean created = a == null;
        if (created) {
            a = new Account();
            a.id = ++seq;
            a.role = "user";
            a.f.put("first_name", r.s("first_name", ""));
            a.f.put("last_name", r.s("last_name", ""));
            a.f.put("email", email);
            accounts.put(a.id, a);
        }
        if (!fb.isEmpty()) a.f.put("fb_id", fb);
        return ok(created ? "Your account has been created" : "You have logged in successfully",
                "data", m("login_detail", m("user_id", a.id, "email", a.get("email"),
                        "password", a.password == null ? "" : a.password,
                        "location", blank(a.get("street_address")) ? "NO" : location(a))));
    }

    private Object changePassword(Req r) {
        Account a = accounts.get(r.i("id"));
        if (a == null) return fail("User not found");
        if (!Objects.equals(a.password == null ? "" : a.password, r.s("old_password", ""))) {
            return fail("Old password is incorrect");
        }
        String np = r.s("new_password", "");
        if (np.trim().length() < 6) return fail("New password must be at least 6 characters");
        if (!np.equals(r.s("confirm_password"))) return fail("New password and confirm password do not match");
        a.password = np;
        return ok("Your password has been changed successfully");
    }

    private Object myProfile(Req r) {
        Account c = chef(r.id("user_id"));
        if (c == null) return fail("Restaurant not found");
        List<Dish> own = dishesOf(c.id);
        List<Review> all = new ArrayList<>();
        List<Object> dishList = new ArrayList<>();
        for (Dish d : own) {
            all.addAll(d.reviews);
            dishList.add(m("id", d.id, "name", d.get("dish_name"), "category_name", category(d), "price", price(d),
                    "rating", num(avg(d.reviews)), "dish_images", pic(d.image), "fav", false,
                    "service_time_for_dish", m("days_of_week", d.get("days_of_week"), "service_time", slotTexts(d))));
        }
        all.sort(Comparator.comparingInt((Review v) -> v.id).reversed());
        List<Object> reviews = new ArrayList<>();
        for (Review v : all) {
            Account u = accounts.get(v.userId);
            reviews.add(m("name", name(u), "picture", pic(u.picture), "state", u.get("state"),
                    "description", v.text, "rating", num(v.rating)));
        }
        Map<String, Object> d = fields(c, "first_name", "email", "contact", "description", "street_address", "city",
                "state", "country", "pincode", "min_order", "start_date", "opening_from", "opening_to", "days_of_week",
                "delivery_status", "delivery_miles");
        d.putAll(m("picture", pic(c.picture), "location", location(c), "picture_experience", c.get("take_pic"),
                "status", c.active ? 1 : 0, "rating", avg(all), "total_review", all.size(), "dishes", dishList,
                "reviews", reviews));
        return ok("Profile", "data", d);
    }

    private Object userProfile(Req r) {
        Account a = accounts.get(r.id("user_id"));
        return a == null ? fail("User not found") : ok("Profile", "data", userData(a));
    }

    private Object editChef(Req r) {
        Account c = chef(r.id("user_id"));
        if (c == null) return fail("Restaurant not found");
        Account other = byEmail(r.s("email"));
        if (other != null && other != c) return fail("This email is already registered");
        setProfile(c, r);
        return ok("Your profile has been updated", "data", m("picture", pic(c.picture), "first_name", c.get("first_name")));
    }

    private Object editFoodie(Req r) {
        Account a = accounts.get(r.id("user_id"));
        if (a == null) return fail("User not found");
        setProfile(a, r);
        return ok("Your profile has been updated", "data", userData(a));
    }

    private Object deliveryStatus(Req r) {
        Account c = chef(r.id("user_id"));
        if (c == null) return fail("Restaurant not found");
        c.active = "active".equalsIgnoreCase(r.s("flag"));
        return ok(c.active ? "You are now active and your dishes are shown to customers"
                : "You are now inactive and your dishes are hidden from customers");
    }

    private Object saveSubscription(Req r) {
        Account c = chef(r.i("user_id"));
        if (c == null) return fail("Restaurant not found");
        if (plan(r.i("plan_id")) == null) return fail("Please, select a plan");
        if (blank(r.s("transaction_id"))) return fail("The payment was not completed");
        c.f.put("plan_id", r.s("plan_id"));
        c.f.put("subscription_end", r.s("end_date", ""));
        return ok("Your subscription has been saved");
    }

    // dishes

    private Object addDish(Req r) {
        Account c = chef(r.i("user_id"));
        if (c == null) return fail("Restaurant not found");
        Dish d = new Dish();
        String error = dishError(r, d);
        if (error != null) return fail(error);
        d.id = ++seq;
        d.chefId = c.id;
        setDish(d, r);
        dishes.put(d.id, d);
        return ok("Your dish has been added");
    }

    private Object editDish(Req r) {
        Dish d = dishes.get(r.id("id"));
        if (d == null) return fail("Dish not found");
        String error = dishError(r, d);
        if (error != null) return fail(error);
        setDish(d, r);
        return ok("Your dish has been updated");
    }

    private Object deleteDish(Req r) {
        Dish d = dishes.get(r.pathId);
        if (d == null || d.chefId != r.i("user_id")) return fail("Dish not found");
        dishes.remove(d.id);
        cart.values().removeIf(x -> x.dishId == d.id);
        for (Account a : accounts.values()) a.favDishes.remove(d.id);
        return ok("Your dish has been deleted");
    }

    private Object chefDishes(Req r) {
        Account c = chef(r.id("user_id"));
        if (c == null) return fail("Restaurant not found");
        String name = r.s("filter_by_dish_name", ""), cat = r.s("filter_by_category", "").trim();
        double price = toDbl(r.s("filter_by_price"));
        List<Object> list = new ArrayList<>();
        for (Dish d : dishesOf(c.id)) {
            if (!contains(d.get("dish_name"), name)) continue;
            if (!cat.isEmpty() && !(cat.matches("\\d+") ? cat.equals(d.get("category_id")) : contains(category(d), cat))) continue;
            if (price > 0 && toDbl(d.get("price")) > price) continue;
            list.add(m("id", d.id, "dish_name", d.get("dish_name"), "category_name", category(d),
                    "short_description", d.get("short_description"), "price", price(d), "food_type", d.get("food_type"),
                    "image", d.image));
        }
        if (list.isEmpty()) {
            return fail(name.isEmpty() && cat.isEmpty() && price == 0 ? "You have not added any dishes yet"
                    : "No dishes match your filter", "data", list);
        }
        return ok("Dishes", "original_image_baseurl", imageBase(), "data", list);
    }

    private Object dishDetails(Req r) {
        Dish d = dishes.get(r.pathId);
        if (d == null) return fail("Dish not found");
        List<Object> slots = new ArrayList<>();
        for (String[] s : d.slots) slots.add(m("from_time", s[0], "to_time", s[1]));
        Map<String, Object> data = fields(d, "dish_name", "supporting_dish", "currency", "short_description",
                "long_description", "ingredients", "service_start_date", "service_end_date", "days_of_week",
                "pre_order_time", "pre_order_type", "food_type", "course");
        data.putAll(m("id", d.id, "category_name", category(d), "price", price(d), "image", d.image,
                "gluten_status", toInt(d.get("gluten_status")), "promotion", promo(d),
                "cuisines", m("cuisine_name", cuisine(d)), "service_days", slots));
        return ok("Dish detail", "original_url", imageBase(), "data", data);
    }

    private Object foodieDishDetail(Req r) {
        Dish d = dishes.get(r.i("dish_id"));
        if (d == null) return fail("Dish not found");
        Account c = accounts.get(d.chefId), viewer = accounts.get(r.i("user_id"));
        CartRow row = viewer == null ? null : cartRow(viewer.id, d.id);
        List<Object> reviews = new ArrayList<>();
        for (int i = d.reviews.size() - 1; i >= 0; i--) {
            Review v = d.reviews.get(i);
            reviews.add(m("rating", num(v.rating), "description", v.text, "user_name", name(accounts.get(v.userId))));
        }
        List<String> days = new ArrayList<>();
        for (String day : d.get("days_of_week").split(",")) if (!day.isBlank()) days.add(day.trim());
        Map<String, Object> data = fields(d, "dish_name", "food_type", "short_description", "long_description",
                "ingredients", "days_of_week", "pre_order_time", "pre_order_type");
        data.putAll(m("dish_id", d.id, "chef_id", c.id, "chef_name", name(c), "chef_pictire", pic(c.picture),
                "dish_price", (int) Math.round(toDbl(d.get("price"))), "dish_rating", num(avg(d.reviews)),
                "dish_image", pic(d.image), "min_order_for_delivery", minOrder(c),
                "is_already_added_into_cart", row != null, "cart_id", row == null ? 0 : row.id,
                "add_quantity_in_cart", row == null ? 0 : row.qty,
                "is_my_favorite", viewer != null && viewer.favDishes.contains(d.id),
                "dish_available", days, "reviews", reviews));
        return ok("Dish detail", "data", data);
    }

    /** Dishes of active chefs by category or promotion, filtered, within the service range, sorted. */
    private Object browse(Req r, boolean promotion) {
        Account viewer = accounts.get(r.i("user_id"));
        String cat = r.s("category_id", ""), gluten = r.s("gluten_status", ""), course = r.s("course", "");
        String name = r.s("filter_by_dish_name", "");
        double range = toDbl(r.s("service_range"));
        double[] me = position(r.s("latitude"), r.s("longitude"), r.s("search"));
        List<Dish> found = new ArrayList<>();
        for (Dish d : dishes.values()) {
            Account c = accounts.get(d.chefId);
            if (c == null || !c.active) continue;
            if (promotion ? !promo(d) : !cat.isEmpty() && !cat.equals(d.get("category_id"))) continue;
            if (!gluten.isEmpty() && !gluten.equals(d.get("gluten_status"))) continue;
            if (!course.isEmpty() && !course.equalsIgnoreCase(d.get("course"))) continue;
            if (!contains(d.get("dish_name"), name)) continue;
            double[] at = place(c);
            if (range > 0 && me != null && at != null && miles(me, at) > range) continue;
            found.add(d);
        }
        String[] sort = r.s("sort_type", "").split("-");
        Comparator<Dish> by = null;
        switch (sort[0]) {
            case "dish_name": by = Comparator.comparing((Dish d) -> d.get("dish_name").toLowerCase()); break;
            case "rating": by = Comparator.comparingDouble((Dish d) -> avg(d.reviews)); break;
            case "price": by = Comparator.comparingDouble((Dish d) -> toDbl(d.get("price"))); break;
            case "created": by = Comparator.comparingInt((Dish d) -> d.id); break;
            default: break;
        }
        if (by != null) found.sort(sort.length > 1 && sort[1].equals("desc") ? by.reversed() : by);
        List<Object> data = new ArrayList<>();
        for (Dish d : found) data.add(dishRow(d, viewer));
        if (data.isEmpty()) return fail("No dishes found here yet. Subscribe and we will tell you when there are some.", "data", data);
        return ok("Dishes", "country_code", m("country_code", r.s("default_currency", "US"), "difference", "1"),
                "loyalty_point", viewer == null ? 0 : viewer.points,
                "cart_basic_detail", cartCount(viewer == null ? 0 : viewer.id), "data", data);
    }

    private Map<String, Object> dishRow(Dish d, Account viewer) {
        Account c = accounts.get(d.chefId);
        CartRow row = viewer == null ? null : cartRow(viewer.id, d.id);
        double[] at = place(c);
        return m("dish_id", d.id, "chef_id", c.id, "chef_name", name(c), "chef_image", pic(c.picture),
                "dish_name", d.get("dish_name"), "dish_price", price(d), "dish_currency", d.get("currency"),
                "dish_rating", num(avg(d.reviews)), "dish_image", pic(d.image), "dish_food_type", d.get("food_type"),
                "dish_short_description", d.get("short_description"), "min_order_for_delivery", minOrder(c),
                "delivery_status", c.get("delivery_status"), "chef_lat", at == null ? "0" : String.valueOf(at[0]),
                "chef_lon", at == null ? "0" : String.valueOf(at[1]), "is_already_added_into_cart", row != null,
                "cart_id", row == null ? 0 : row.id, "add_quantity_in_cart", row == null ? 0 : row.qty,
                "is_my_favorite", viewer != null && viewer.favDishes.contains(d.id));
    }

    // favourites and reviews

    private Object favDish(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("Please, login first");
        Dish d = dishes.get(r.i("dish_id"));
        if (d == null) return fail("Dish not found");
        if (u.favDishes.remove(d.id)) return ok("Dish removed from your favourites");
        u.favDishes.add(d.id);
        return ok("Dish added to your favourites");
    }

    private Object favChef(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("Please, login first");
        Account c = chef(r.i("chef_id"));
        if (c == null) return fail("Restaurant not found");
        if (u.favChefs.remove(c.id)) return ok("Restaurant removed from your favourites");
        u.favChefs.add(c.id);
        return ok("Restaurant added to your favourites");
    }

    private Object favDishes(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("User not found");
        List<Object> list = new ArrayList<>();
        for (int id : u.favDishes) {
            Dish d = dishes.get(id);
            Account c = accounts.get(d.chefId);
            CartRow row = cartRow(u.id, d.id);
            list.add(m("dish_id", String.valueOf(d.id), "dish_name", d.get("dish_name"),
                    "dish_rating", num(avg(d.reviews)), "dish_picture", pic(d.image), "chef_id", String.valueOf(c.id),
                    "chef_picture", pic(c.picture), "chef_first_name", c.get("first_name"),
                    "chef_last_name", c.get("last_name"), "dish_currency", d.get("currency"), "dish_price", price(d),
                    "dish_short_description", d.get("short_description"), "dish_category_id", d.get("category_id"),
                    "dish_category_name", category(d), "dish_food_type", d.get("food_type"),
                    "is_delivery_provided", "yes".equalsIgnoreCase(c.get("delivery_status")),
                    "minimum_order_price", minOrder(c), "is_already_added_into_cart", row != null,
                    "cart_id", row == null ? 0 : row.id, "add_quantity_in_cart", row == null ? 0 : row.qty));
        }
        return list.isEmpty() ? fail("You have no favourite dishes yet", "data", list) : ok("Favourite dishes", "data", list);
    }

    private Object favChefs(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("User not found");
        List<Object> list = new ArrayList<>();
        for (int id : u.favChefs) {
            Account c = accounts.get(id);
            List<Review> all = new ArrayList<>();
            for (Dish d : dishesOf(c.id)) all.addAll(d.reviews);
            list.add(m("chef_id", String.valueOf(c.id), "first_name", c.get("first_name"), "role", c.role,
                    "rating", avg(all), "picture", pic(c.picture)));
        }
        return list.isEmpty() ? fail("You have no favourite restaurants yet", "data", list) : ok("Favourite restaurants", "data", list);
    }

    private Object addReview(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("Please, login first");
        Dish d = dishes.get(r.i("dish_id"));
        if (d == null) return fail("Dish not found");
        double rating = toDbl(r.s("rating"));
        if (rating <= 0 || rating > 5) return fail("Please, give a rating from 1 to 5");
        Review v = new Review();
        v.id = ++seq;
        v.userId = u.id;
        v.rating = rating;
        v.text = r.s("description", "");
        d.reviews.add(v);
        return ok("Thank you for your review");
    }

    // carts

    private Object userCart(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("User not found");
        List<CartRow> rows = rowsOf(u.id);
        lastCart = rows;
        return rows.isEmpty() ? fail("Your cart is empty", "data", cartData(rows, u)) : ok("Cart", "data", cartData(rows, u));
    }

    /** The guest's cart is computed from the cart_data it sends; its rows have no cart id. */
    private Object guestCart(Req r) {
        List<CartRow> rows = new ArrayList<>();
        for (JsonElement e : array(r.s("cart_data"))) {
            if (!e.isJsonObject()) continue;
            Dish d = dishes.get(toInt(str(e.getAsJsonObject(), "dish_id")));
            int qty = toInt(str(e.getAsJsonObject(), "quantity"));
            if (d == null || qty <= 0) continue;
            CartRow row = new CartRow();
            row.dishId = d.id;
            row.qty = qty;
            rows.add(row);
        }
        lastCart = rows;
        return rows.isEmpty() ? fail("Your cart is empty", "data", cartData(rows, null)) : ok("Cart", "data", cartData(rows, null));
    }

    private Map<String, Object> cartData(List<CartRow> rows, Account viewer) {
        Map<Integer, List<Object>> byChef = new LinkedHashMap<>();
        for (CartRow x : rows) {
            Dish d = dishes.get(x.dishId);
            List<Object> slots = new ArrayList<>();
            for (String[] s : d.slots) slots.add(m("from_time", s[0], "to_time", s[1]));
            byChef.computeIfAbsent(d.chefId, k -> new ArrayList<>()).add(m("cart_id", x.id,
                    "dish_id", String.valueOf(d.id), "category_id", d.get("category_id"), "dish_name", d.get("dish_name"),
                    "image", pic(d.image), "price", price(d), "converted_price", price(d), "quantity", x.qty,
                    "days_of_week", d.get("days_of_week"), "pre_order_time", num(toDbl(d.get("pre_order_time"))),
                    "pre_order_type", d.get("pre_order_type"), "service_time", slots));
        }
        List<Object> chefs = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byChef.entrySet()) {
            Account c = accounts.get(e.getKey());
            chefs.add(m("chef_detail", m("chef_id", c.id, "chef_first_name", c.get("first_name"),
                    "chef_last_name", c.get("last_name"), "location", location(c), "picture", pic(c.picture),
                    "delivery_status", c.get("delivery_status"), "minimum_order_price", minOrder(c)),
                    "dishes_detail", e.getValue()));
        }
        JsonObject rule = seed.getAsJsonObject("loyalty");
        return m("chef_bise_data", chefs, "gained_loyality_point", m("loyality_point", viewer == null ? 0 : viewer.points),
                "royality_point_rule", m("point_count", str(rule, "point_count"),
                        "amount_reduce_by_point_count", str(rule, "amount_reduce_by_point_count")));
    }

    /** Sets the quantity of each dish sent (adding it when new). */
    private Object addToCart(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("Please, login first");
        if (array(r.s("cart_data")).size() == 0) return fail("Please, choose a dish");
        for (JsonElement e : array(r.s("cart_data"))) {
            if (!e.isJsonObject() || dishes.get(toInt(str(e.getAsJsonObject(), "dish_id"))) == null) {
                return fail("Dish not found");
            }
        }
        for (JsonElement e : array(r.s("cart_data"))) {
            int dishId = toInt(str(e.getAsJsonObject(), "dish_id")), qty = toInt(str(e.getAsJsonObject(), "quantity"));
            CartRow row = cartRow(u.id, dishId);
            if (qty <= 0) {
                if (row != null) cart.remove(row.id);
                continue;
            }
            if (row == null) {
                row = new CartRow();
                row.id = ++seq;
                row.userId = u.id;
                row.dishId = dishId;
                cart.put(row.id, row);
            }
            row.qty = qty;
        }
        return ok("Dish added to your cart", "data", m("cart_basic_detail", cartCount(u.id)));
    }

    private Object editCart(Req r) {
        CartRow row = cart.get(r.i("cart_id"));
        if (r.i("user_id") == 0) return fail("Please, login first");
        if (row == null || row.userId != r.i("user_id")) return fail("This dish is not in your cart");
        if (r.i("quantity") < 1) return fail("The quantity must be at least 1");
        row.qty = r.i("quantity");
        return ok("Your cart has been updated", "data", m("cart_basic_detail", cartCount(row.userId)));
    }

    private Object deleteFromCart(Req r) {
        CartRow row = cart.get(r.i("cart_id"));
        if (r.i("user_id") == 0) return fail("Please, login first");
        if (row == null || row.userId != r.i("user_id")) return fail("This dish is not in your cart");
        cart.remove(row.id);
        return ok("Dish removed from your cart", "data", m("cart_basic_detail", cartCount(row.userId)));
    }

    // coupons

    private Object addCoupon(Req r) {
        Account c = chef(r.pathId);
        if (c == null) return fail("Restaurant not found");
        Rec k = new Rec();
        String error = setCoupon(k, r);
        if (error != null) return fail(error);
        k.id = ++seq;
        k.f.put("chef_id", String.valueOf(c.id));
        coupons.put(k.id, k);
        return ok("Your coupon has been added");
    }

    private Object editCoupon(Req r) {
        Rec k = coupons.get(r.id("id"));
        if (k == null) return fail("Coupon not found");
        String error = setCoupon(k, r);
        return error != null ? fail(error) : ok("Your coupon has been updated");
    }

    private String setCoupon(Rec k, Req r) {
        String code = r.s("code", "").trim(), type = r.s("type", "");
        if (code.isEmpty()) return "Please enter a coupon code";
        for (Rec o : coupons.values()) {
            if (o != k && o.get("code").equalsIgnoreCase(code)) return "This coupon code already exists";
        }
        if (!type.equalsIgnoreCase("percent") && !type.equalsIgnoreCase("fixed")) return "Please select a coupon type";
        if (toDbl(r.s("percent")) <= 0) return "Please enter the coupon amount";
        LocalDate start = date(r.s("start_date")), end = date(r.s("expire"));
        if (start != null && end != null && end.isBefore(start)) return "The end date must be after the start date";
        for (String key : COUPON_KEYS) if (r.s(key) != null) k.f.put(key, r.s(key).trim());
        return null;
    }

    private Object chefCoupons(Req r) {
        if (chef(r.pathId) == null) return fail("Restaurant not found");
        List<Object> list = new ArrayList<>();
        for (Rec k : coupons.values()) {
            if (toInt(k.get("chef_id")) != r.pathId) continue;
            Map<String, Object> row = fields(k, "code", "type", "percent", "start_date", "expire", "min_order", "max_order");
            row.putAll(m("id", k.id, "no_of_use", toInt(k.get("no_of_use"))));
            list.add(row);
        }
        return list.isEmpty() ? fail("You have not added any coupons yet", "data", list) : ok("Coupons", "data", list);
    }

    /** A percent coupon's amount is under "percent"; a fixed one's under "min_amount". */
    private Object userCoupons() {
        List<Object> list = new ArrayList<>();
        for (Rec k : coupons.values()) {
            if (couponError(k, null) != null) continue;
            boolean pct = k.get("type").equalsIgnoreCase("percent");
            list.add(m("id", k.id, "code", k.get("code"), "type", k.get("type"), "percent", pct ? k.get("percent") : null,
                    "min_amount", pct ? k.get("min_order") : k.get("percent"), "expire", k.get("expire"), "ischeck", false));
        }
        return list.isEmpty() ? fail("There are no coupons right now", "data", list) : ok("Coupons", "data", list);
    }

    private Object couponByCode(Req r) {
        Rec k = couponByCode(r.s("coupon_code", "").trim());
        if (k == null) return fail("Invalid coupon code");
        String error = couponError(k, lastCart);
        if (error != null) return fail(error);
        boolean pct = k.get("type").equalsIgnoreCase("percent");
        return ok("Your coupon has been applied", "data", m("coupon_type", k.get("type"),
                "min_amount", (int) Math.round(toDbl(k.get(pct ? "min_order" : "percent"))),
                "deductable_percent", pct ? k.get("percent") : "0", "coupan_variety", "chef", "coupon_id", k.id));
    }

    private Rec couponByCode(String code) {
        for (Rec k : coupons.values()) if (k.get("code").equalsIgnoreCase(code)) return k;
        return null;
    }

    /** Why the coupon can't be used today (on these cart rows, when given), or null. */
    private String couponError(Rec k, List<CartRow> rows) {
        LocalDate today = LocalDate.now(), start = date(k.get("start_date")), end = date(k.get("expire"));
        if (start != null && today.isBefore(start)) return "This coupon is not valid yet";
        if (end != null && today.isAfter(end)) return "This coupon has expired";
        int uses = toInt(k.get("no_of_use"));
        if (uses > 0 && toInt(k.get("used")) >= uses) return "This coupon has been used up";
        if (rows == null) return null;
        double sub = 0;
        for (CartRow x : rows) {
            Dish d = dishes.get(x.dishId);
            if (d != null && d.chefId == toInt(k.get("chef_id"))) sub += x.qty * toDbl(d.get("price"));
        }
        if (sub == 0) return "This coupon is not valid for the dishes in your cart";
        if (sub < toDbl(k.get("min_order"))) return "Your order must be at least $" + num(toDbl(k.get("min_order"))) + " to use this coupon";
        return null;
    }

    // orders

    private Object insertOrder(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null || u.chef()) return fail("Please, login first");
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : array(r.s("cart_id_arr"))) ids.add(toInt(e.isJsonPrimitive() ? e.getAsString() : ""));
        List<CartRow> rows = new ArrayList<>();
        for (CartRow x : rowsOf(u.id)) if (ids.isEmpty() || ids.contains(x.id)) rows.add(x);
        if (rows.isEmpty()) return fail("Your cart is empty");
        Map<Integer, JsonObject> schedule = new HashMap<>();
        for (JsonElement e : array(r.s("chef_detail"))) {
            if (e.isJsonObject()) schedule.put(toInt(str(e.getAsJsonObject(), "chef_id")), e.getAsJsonObject());
        }
        Order o = new Order();
        Map<Integer, Part> parts = new LinkedHashMap<>();
        for (CartRow x : rows) {
            Dish d = dishes.get(x.dishId);
            Part p = parts.get(d.chefId);
            if (p == null) {
                JsonObject s = schedule.getOrDefault(d.chefId, new JsonObject());
                p = new Part();
                p.chefId = d.chefId;
                p.delivery = "true".equalsIgnoreCase(str(s, "is_delivery"));
                p.msg = str(s, "message_to_chef");
                p.date = str(s, "order_date");
                p.time = str(s, "order_time");
                parts.put(d.chefId, p);
                o.parts.add(p);
            }
            Line l = new Line();
            l.dishId = d.id;
            l.qty = x.qty;
            l.price = toDbl(d.get("price"));
            l.name = d.get("dish_name");
            l.image = d.image;
            p.lines.add(l);
            o.sub += l.qty * l.price;
        }
        for (Part p : o.parts) {
            Account c = accounts.get(p.chefId);
            if (!c.active) return fail(name(c) + " is not taking orders right now");
            if (p.delivery && !"yes".equalsIgnoreCase(c.get("delivery_status"))) {
                return fail(name(c) + " does not deliver, please choose pickup");
            }
            if (p.delivery && p.sub() < toDbl(c.get("min_order"))) {
                return fail("The minimum order for delivery from " + name(c) + " is $" + minOrder(c));
            }
        }
        JsonElement couponDetail = json(r.s("coupon_detail"));
        Rec coupon = null;
        if (couponDetail.isJsonObject() && "true".equalsIgnoreCase(str(couponDetail.getAsJsonObject(), "is_coupon_applied"))) {
            coupon = coupons.get(toInt(str(couponDetail.getAsJsonObject(), "coupon_id")));
            String error = coupon == null ? "Invalid coupon code" : couponError(coupon, rows);
            if (error != null) return fail(error);
            boolean pct = coupon.get("type").equalsIgnoreCase("percent");
            o.couponOff = pct ? (int) (o.sub / 100 * toDbl(coupon.get("percent"))) : toDbl(coupon.get("percent"));
            o.couponChef = toInt(coupon.get("chef_id"));
        }
        int points = r.i("applied_loyality_point");
        if (points < 0 || points > u.points) return fail("You do not have enough loyalty points");
        JsonObject rule = seed.getAsJsonObject("loyalty");
        o.pointsOff = (int) (points * rule.get("amount_reduce_by_point_count").getAsDouble());
        o.total = Math.max(0, o.sub - o.couponOff - o.pointsOff);
        o.pointsGained = (int) (o.total / rule.get("order_amount").getAsDouble()) * rule.get("points").getAsInt();
        o.id = ++seq;
        o.userId = u.id;
        o.created = blank(r.s("created")) ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a"))
                : r.s("created");
        for (String key : new String[]{"first_name", "last_name", "email", "phone", "street_address", "city", "state",
                "zipcode"}) {
            o.addr.put(key, r.s(key, ""));
        }
        o.addr.put("country", countryName(r.s("country", "")));
        orders.put(o.id, o);
        u.points += o.pointsGained - points;
        if (coupon != null) coupon.f.put("used", String.valueOf(toInt(coupon.get("used")) + 1));
        for (CartRow x : rows) cart.remove(x.id);
        for (Part p : o.parts) notify(p.chefId, o.id, "New order #" + o.id + " from " + name(u));
        return ok("Your order has been placed", "data", m("order_detail", m("order_id", o.id)));
    }

    private Object userOrders(Req r) {
        Account u = accounts.get(r.i("user_id"));
        if (u == null) return fail("User not found");
        List<Object> completed = new ArrayList<>(), others = new ArrayList<>();
        for (Order o : newestFirst()) {
            if (o.userId != u.id) continue;
            if (orderStatus(o) == 0) {
                completed.add(m("order_id", o.id, "order_date", o.created));
            } else {
                Part p = o.parts.get(0);
                others.add(m("order_id", o.id, "order_status", label(orderStatus(o)), "order_date", o.created,
                        "order_delivery_date", p.date + " " + p.time));
            }
        }
        Map<String, Object> data = m("completed", completed, "others", others);
        return completed.isEmpty() && others.isEmpty() ? fail("You have not placed any orders yet", "data", data)
                : ok("Order history", "data", data);
    }

    /** The chef is known by the Basic credentials only. */
    private Object chefOrders(Req r) {
        Account c = authChef(r);
        if (c == null) return fail("Invalid email or password");
        List<Object> list = new ArrayList<>();
        for (Order o : newestFirst()) {
            Part p = part(o, c.id);
            if (p == null) continue;
            list.add(m("id", o.id, "order_number", String.valueOf(o.id), "status", String.valueOf(p.status),
                    "created", o.created, "delivery_date_time", p.date + " " + p.time, "delivery_type", p.delivery));
        }
        return list.isEmpty() ? fail("You have no orders yet", "data", m("orders", list))
                : ok("Order history", "data", m("orders", list));
    }

    private Object chefOrderDetail(Req r) {
        Account c = chef(r.i("user_id"));
        Order o = orders.get(r.id("order_id"));
        Part p = c == null || o == null ? null : part(o, c.id);
        if (p == null) return fail("Order not found");
        markRead(c.id, r.s("notification_id"));
        double off = (o.couponChef == c.id ? o.couponOff : 0) + (p == o.parts.get(0) ? o.pointsOff : 0);
        List<Object> detail = new ArrayList<>();
        for (Line l : p.lines) {
            detail.add(m("dish_name", l.name, "dish_sku", "DISH-" + l.dishId, "quantity", l.qty, "dish_price", num(l.price)));
        }
        return ok("Order detail", "data", m("first_name", o.addr.get("first_name"), "last_name", o.addr.get("last_name"),
                "street_address", address(o), "phone", o.addr.get("phone"), "email", o.addr.get("email"),
                "delivery_type", p.delivery, "order_date", p.date, "order_time", p.time, "msg_to_chef", p.msg,
                "status", String.valueOf(p.status), "total_quantity", p.qty(), "sub_total", num(p.sub()),
                "discount_amount", num(off), "delivery_amount", "0", "total_payed_price", num(Math.max(0, p.sub() - off)),
                "detail", detail));
    }

    private Object foodieOrderDetail(Req r) {
        Order o = orders.get(r.i("order_id"));
        if (o == null || o.userId != r.i("user_id")) return fail("Order not found");
        markRead(o.userId, r.s("notification_id"));
        List<Object> chefs = new ArrayList<>();
        int qty = 0;
        boolean delivery = false;
        for (Part p : o.parts) {
            Account c = accounts.get(p.chefId);
            List<Object> lines = new ArrayList<>();
            for (Line l : p.lines) {
                lines.add(m("dish_name", l.name, "dish_sku", "DISH-" + l.dishId, "dish_quantity", l.qty, "dish_price", num(l.price)));
            }
            chefs.add(m("chef_name", name(c), "chef_picture", pic(c.picture), "order_status", label(p.status),
                    "delivery_address", p.delivery ? address(o) : location(c),
                    "delivery_type", p.delivery ? "Delivery address" : "Pickup address", "dishes", lines));
            qty += p.qty();
            delivery |= p.delivery;
        }
        Part first = o.parts.get(0);
        return ok("Order detail", "data", m("simple_order_detail", m("delivery_status", delivery ? "yes" : "no",
                "delivery_date", first.date, "delivery_time", first.time, "gained_loyality_point", String.valueOf(o.pointsGained),
                "sub_total", num(o.sub), "discount", num(o.couponOff), "discount_by_redeem_point", num(o.pointsOff),
                "delivery_charge", "0", "total", num(o.total), "total_quantity", qty), "chef_bise_data", chefs));
    }

    /** The status code is the index in the app's status list; 0 (completed) tells the user. */
    private Object changeOrderStatus(Req r) {
        Account c = authChef(r);
        if (c == null) return fail("Invalid email or password");
        Order o = orders.get(r.id("order_id"));
        Part p = o == null ? null : part(o, c.id);
        if (p == null) return fail("Order not found");
        String code = r.s("order_status", "").trim();
        if (!code.matches("\\d+") || toInt(code) >= seed.getAsJsonArray("order_status").size()) {
            return fail("Invalid order status");
        }
        p.status = toInt(code);
        if (p.status == 0) notify(o.userId, o.id, "Your order #" + o.id + " from " + name(c) + " is completed");
        return ok("The order is now " + label(p.status));
    }

    private Object trackOrder(Req r) {
        Order o = orders.get(r.i("order_id"));
        if (o == null || o.userId != r.i("user_id")) return fail("Order not found");
        List<Object> chefs = new ArrayList<>();
        for (Part p : o.parts) {
            List<Object> lines = new ArrayList<>();
            for (Line l : p.lines) lines.add(m("dish_name", l.name, "dish_quantity", l.qty, "dish_image", pic(l.image)));
            chefs.add(m("dishes", lines));
        }
        return ok("Track order", "data", m("order_status", label(orderStatus(o)), "chef", chefs));
    }

    // notifications and messages

    private Object unread(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.userId == r.i("user_id") && !n.read) {
                list.add(m("notification_id", n.id, "notification_message", n.message, "order_id", n.orderId));
            }
        }
        return ok("Notifications", "total_notification", String.valueOf(list.size()), "data", list);
    }

    private Object readNotification(Req r) {
        return markRead(r.i("user_id"), r.s("notification_id")) ? ok("Notification read") : fail("Notification not found");
    }

    private boolean markRead(int userId, String id) {
        for (Note n : notes) {
            if (n.id == toInt(id) && n.userId == userId) {
                n.read = true;
                return true;
            }
        }
        return false;
    }

    private void notify(int userId, int orderId, String message) {
        Note n = new Note();
        n.id = ++seq;
        n.userId = userId;
        n.orderId = String.valueOf(orderId);
        n.message = message;
        notes.add(n);
    }

    private Object keep(String box, Req r, String message) {
        Map<String, String> entry = new HashMap<>();
        for (String key : r.f.keySet()) entry.put(key, r.s(key));
        inbox.computeIfAbsent(box, k -> new ArrayList<>()).add(entry);
        return ok(message);
    }

    private Object refer(Req r) {
        String email = r.s("referer_email", "").trim();
        if (!email.contains("@")) return fail("Please enter a valid email");
        if (byEmail(email) != null) return fail("Your friend is already registered");
        return keep("refer", r, "Your invitation has been sent");
    }

    private Object subscribe(Req r) {
        String email = r.s("subscriber_email", "").trim();
        if (!email.contains("@")) return fail("Please enter a valid email");
        for (Map<String, String> s : inbox.getOrDefault("newsletter", new ArrayList<>())) {
            if (email.equalsIgnoreCase(s.get("subscriber_email").trim())
                    && r.s("category_id", "").equals(s.get("category_id"))) {
                return fail("You are already subscribed");
            }
        }
        return keep("newsletter", r, "You have subscribed successfully");
    }

    private Object places(String input) {
        List<Object> list = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("places")) {
            String d = str(p.getAsJsonObject(), "description");
            if (contains(d, input)) list.add(m("description", d));
        }
        return m("predictions", list, "status", list.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> r = m("status", 1, "message", message);
        r.putAll(m(kv));
        return m("response", r);
    }

    private static Map<String, Object> fail(String message, Object... kv) {
        Map<String, Object> r = m("status", 0, "message", message);
        r.putAll(m(kv));
        return m("response", r);
    }

    private static Map<String, Object> fields(Rec rec, String... keys) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys) map.put(key, rec.get(key));
        return map;
    }

    private Map<String, Object> userData(Account a) {
        Map<String, Object> d = fields(a, "first_name", "last_name", "email", "contact", "street_address", "city",
                "state", "country", "pincode");
        d.put("id", a.id);
        d.put("loyalty_point", a.points);
        return d;
    }

    private void setProfile(Account a, Req r) {
        for (String key : PROFILE_KEYS) {
            String v = r.s(key);
            if (v == null) continue;
            v = v.trim();
            if (key.startsWith("opening_") && v.startsWith("[")) {
                JsonArray times = array(v);
                v = times.size() > 0 ? times.get(0).getAsString() : "";
            }
            a.f.put(key, key.equals("country") ? countryName(v) : v);
        }
        if (r.file != null && r.file.length > 0) a.picture = store(r);
    }

    private String dishError(Req r, Dish d) {
        String name = r.s("dish_name", d.get("dish_name")), cat = r.s("category_id", d.get("category_id"));
        if (name.isBlank()) return "Please enter the dish name";
        if (toInt(cat) < 1 || toInt(cat) >= seed.getAsJsonArray("categories").size()) return "Please select a category";
        if (toDbl(r.s("price", d.get("price"))) <= 0) return "Please enter the dish price";
        return null;
    }

    private void setDish(Dish d, Req r) {
        for (String key : DISH_KEYS) if (r.s(key) != null) d.f.put(key, r.s(key).trim());
        if (r.f.containsKey("days_of_week[]")) {
            List<String> days = new ArrayList<>();
            for (String v : r.all("days_of_week[]")) {
                for (String day : v.split(",")) if (!day.isBlank()) days.add(day.trim());
            }
            d.f.put("days_of_week", String.join(",", days));
        }
        if (r.f.containsKey("from_time[]")) {
            d.slots.clear();
            // several slots may come packed in one value, comma-joined as the days are
            String[] from = String.join(",", r.all("from_time[]")).split(","), to = String.join(",", r.all("to_time[]")).split(",");
            for (int i = 0; i < from.length; i++) {
                if (!from[i].isBlank()) d.slots.add(new String[]{from[i].trim(), i < to.length ? to[i].trim() : ""});
            }
        }
        if (r.file != null && r.file.length > 0) d.image = store(r);
    }

    private String store(Req r) {
        String ext = ".png";
        int dot = r.fileName.lastIndexOf('.');
        if (dot >= 0 && r.fileName.substring(dot).toLowerCase().matches("\\.(png|jpe?g|gif|webp)")) {
            ext = r.fileName.substring(dot).toLowerCase();
        }
        String name = "img" + (++seq) + ext;
        images.put(name, r.file);
        return name;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp" : "image/png";
    }

    private String imageBase() {
        return url() + "/images/";
    }

    /** Full URL of a stored image, or null (an empty path would break the app's image loaders). */
    private String pic(String name) {
        return blank(name) ? null : imageBase() + name;
    }

    private Account byEmail(String email) {
        if (blank(email)) return null;
        for (Account a : accounts.values()) if (email.trim().equalsIgnoreCase(a.get("email"))) return a;
        return null;
    }

    private Account chef(int id) {
        Account a = accounts.get(id);
        return a != null && a.chef() ? a : null;
    }

    private Account authChef(Req r) {
        Account c = byEmail(r.authEmail);
        return c != null && c.chef() && Objects.equals(c.password, r.authPass) ? c : null;
    }

    private static String role(String role) {
        String r = role == null ? "user" : role.trim().toLowerCase();
        return r.equals("restaurant") ? "chef" : r;
    }

    private static String name(Account a) {
        return (a.get("first_name") + " " + a.get("last_name")).trim();
    }

    private static String location(Account a) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"street_address", "city", "state", "country"}) {
            if (!a.get(key).isBlank()) parts.add(a.get(key));
        }
        return String.join(", ", parts);
    }

    private static String address(Order o) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"street_address", "city", "state", "country", "zipcode"}) {
            if (!o.addr.get(key).isBlank()) parts.add(o.addr.get(key));
        }
        return String.join(", ", parts);
    }

    private static String minOrder(Account c) {
        return num(toDbl(c.get("min_order")));
    }

    private static String price(Dish d) {
        return num(toDbl(d.get("price")));
    }

    private static boolean promo(Dish d) {
        String p = d.get("promotion");
        return p.equalsIgnoreCase("yes") || p.equalsIgnoreCase("true") || p.equals("1");
    }

    private String category(Dish d) {
        JsonArray names = seed.getAsJsonArray("categories");
        int id = toInt(d.get("category_id"));
        return id > 0 && id < names.size() ? names.get(id).getAsString() : "";
    }

    private String cuisine(Dish d) {
        JsonArray names = seed.getAsJsonArray("cuisines");
        int id = toInt(d.get("cuisine_id"));
        return id > 0 && id < names.size() ? names.get(id).getAsString() : d.get("other_cuisine");
    }

    private static List<String> slotTexts(Dish d) {
        List<String> list = new ArrayList<>();
        for (String[] s : d.slots) list.add(s[0] + " - " + s[1]);
        return list;
    }

    private List<Dish> dishesOf(int chefId) {
        List<Dish> list = new ArrayList<>();
        for (Dish d : dishes.values()) if (d.chefId == chefId) list.add(d);
        return list;
    }

    private List<CartRow> rowsOf(int userId) {
        List<CartRow> list = new ArrayList<>();
        for (CartRow x : cart.values()) if (x.userId == userId) list.add(x);
        return list;
    }

    private CartRow cartRow(int userId, int dishId) {
        for (CartRow x : cart.values()) if (x.userId == userId && x.dishId == dishId) return x;
        return null;
    }

    private Map<String, Object> cartCount(int userId) {
        int total = 0;
        for (CartRow x : rowsOf(userId)) total += x.qty;
        return m("total_dish_count_in_cart", total);
    }

    private List<Order> newestFirst() {
        List<Order> list = new ArrayList<>(orders.values());
        list.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        return list;
    }

    private static Part part(Order o, int chefId) {
        for (Part p : o.parts) if (p.chefId == chefId) return p;
        return null;
    }

    /** Completed (0) when every part is; otherwise the least advanced part's status. */
    private static int orderStatus(Order o) {
        int status = 0;
        for (Part p : o.parts) if (p.status != 0 && (status == 0 || p.status < status)) status = p.status;
        return status;
    }

    private String label(int status) {
        return seed.getAsJsonArray("order_status").get(status).getAsString();
    }

    private JsonObject plan(int id) {
        for (JsonElement p : seed.getAsJsonArray("plans")) if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
        return null;
    }

    /** Seed countries with id equal to position (the placeholder first). */
    private List<Object> countries() {
        List<Object> list = new ArrayList<>();
        JsonArray all = seed.getAsJsonArray("countries");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            list.add(m("id", i, "name", str(c, "name"), "state", c.get("state")));
        }
        return list;
    }

    /** A country sent by its id (as the Facebook account screen does) becomes its name. */
    private String countryName(String value) {
        JsonArray all = seed.getAsJsonArray("countries");
        return value.matches("\\d+") && toInt(value) < all.size() ? str(all.get(toInt(value)).getAsJsonObject(), "name") : value;
    }

    private List<Object> idNames(String list, String key) {
        List<Object> out = new ArrayList<>();
        JsonArray names = seed.getAsJsonArray(list);
        for (int i = 0; i < names.size(); i++) out.add(m("id", i, key, names.get(i).getAsString()));
        return out;
    }

    /** Where the chef is: the first seed place naming the chef's street, else the chef's city. */
    private double[] place(Account c) {
        double[] at = findPlace(c.get("street_address"));
        return at != null ? at : findPlace(c.get("city"));
    }

    private double[] position(String lat, String lon, String search) {
        double la = toDbl(lat), lo = toDbl(lon);
        return la != 0 || lo != 0 ? new double[]{la, lo} : findPlace(search);
    }

    private double[] findPlace(String text) {
        if (blank(text)) return null;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (contains(str(p, "description"), text.trim())) return new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
        }
        return null;
    }

    private static double miles(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    private static double avg(List<Review> reviews) {
        double sum = 0;
        for (Review v : reviews) sum += v.rating;
        return reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** A money or rating amount as text: 12 -> "12", 12.5 -> "12.5". */
    private static String num(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static LocalDate date(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static JsonElement json(String text) {
        try {
            return text == null ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (Exception e) {
            return JsonNull.INSTANCE;
        }
    }

    private static JsonArray array(String text) {
        JsonElement e = json(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean contains(String text, String part) {
        return part == null || text.toLowerCase().contains(part.toLowerCase());
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static double toDbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
