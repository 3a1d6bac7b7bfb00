/*
 * Stand-in for the app's backend (the server behind /api/get_rest.php and
 * /api-upload/get_rest.upload), for tests and the Robolectric start. It listens on localhost,
 * answers the form-POST service/task calls from in-memory state that the calls change, and writes
 * its address into the app's host setting (prefs "host_prefs", key "current_host"), so no run
 * calls the hosts the code names. Own code; the JSON keys are the ones the app's models read.
 */
package standin.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendStandIn {

  /** A member: profile, photos, coins, and the sets the member's calls change. */
  static final class Member {
    final int id;
    final String email, name, password;
    final int age, genderId;
    int balance;
    final List<Map<String, Object>> photos = new ArrayList<>();
    final Set<Integer> favorites = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), likes = new LinkedHashSet<>();
    final Map<String, String> settings = new LinkedHashMap<>(), criteria = new LinkedHashMap<>(), search = new LinkedHashMap<>();
    final Set<Integer> openChats = new LinkedHashSet<>();
    // a member others pay coins to write to; the interests common ones are counted from; the last call
    boolean chatForCoins;
    final List<String> interests = new ArrayList<>(List.of("Travel", "Music"));
    long lastSeen;
    // the members this one started typing to, until the long poll tells them
    final Set<Integer> typingTo = new LinkedHashSet<>();
    // polls the member answered: {poll, answer}
    final List<String[]> answeredPolls = new ArrayList<>();
    // get coins: rewarded videos the member may still watch, views started and not yet rewarded,
    // purchase tokens already credited, and whether the widget reward was taken
    int rewardedVideosLeft = REWARDED_VIDEOS_PER_DAY;
    final Set<Integer> rewardedViews = new LinkedHashSet<>();
    final Set<String> purchaseTokens = new LinkedHashSet<>();
    boolean widgetRewarded;
    // daily reward: days taken in a row, the day of the last one, and whether that day's extra
    // coins were taken too
    int dailyRewardStreak;
    java.time.LocalDate lastDailyReward;
    boolean extraCoinsTaken;
    // hours of invisibility bought
    int invisibleHours;
    // whether a subscription the server confirmed runs
    boolean subscribed;
    // the end (s) of the highlight (bold member) bought with coins; 0 when none was bought
    long highlightedTill;
    // the end (s) of the advanced search bought with coins; 0 when none was bought
    long advancedSearchTill;
    // the languages the member speaks (ids of SPEAK_LANGUAGES)
    final Set<Integer> speakLanguages = new LinkedHashSet<>(List.of(1));
    // my profile's properties: property id -> its chosen ids, its text or its date (ms)
    final Map<String, List<String>> properties = new LinkedHashMap<>(Map.of(
        "height", List.of("180"), "smoking", List.of("1"), "country_born", List.of("1"), "food_type", List.of("4"),
        "birthday", List.of("631152000000"), "location", List.of("1"), "name_international", List.of(""),
        "agree_languages_international", List.of("1")));

    Member(int id, String email, String password, String name, int age, int genderId) {
      this.id = id; this.email = email; this.password = password; this.name = name; this.age = age; this.genderId = genderId;
    }
  }

  /** One chat message or gift between two members. */
  record Message(int id, int from, int to, long time, String[] text, boolean[] read, String[] action) {}
  record SentGift(int from, int to, int giftId, boolean isPrivate) {}

  private final Gson gson = new Gson();
  private final Map<Integer, Member> members = new LinkedHashMap<>();
  private final List<Message> messages = new ArrayList<>();
  private final List<SentGift> gifts = new ArrayList<>();
  private final Set<Integer> readGifts = new LinkedHashSet<>();
  /** Every complaint sent, as its form. */
  public final List<Map<String, Object>> complaints = new ArrayList<>();
  private final List<String> logs = new ArrayList<>();
  private static final int OPEN_CHAT_COINS = 3;
  private static final int REWARDED_VIDEOS_PER_DAY = 5, REWARDED_VIDEO_COINS = 2, WIDGET_COINS = 5;
  // the coins of each day of a week of daily rewards taken in a row, and the extra coins of a day
  private static final int[] DAILY_REWARD_COINS = {5, 10, 15, 20, 25, 30, 50};
  private static final int EXTRA_COINS = 10;
  // the polls members answer, by id (from 1)
  private static final List<String> POLLS = List.of("Cats or dogs?", "The sea or the mountains?");
  // coin packs sold in the app: product id -> coins
  private static final Map<String, Integer> COIN_PACKS = new LinkedHashMap<>(Map.of("coins_30", 30));
  static {
    COIN_PACKS.put("coins_100", 100);
    COIN_PACKS.put("coins_300", 300);
  }
  private int nextRewardedView = 1, nextMessageId = 1;
  // the invisible-member service: service id -> {days, coins}
  private static final Map<String, int[]> INVISIBLE_PRICES = new LinkedHashMap<>(Map.of("invisible_1", new int[] {1, 5}));
  static {
    INVISIBLE_PRICES.put("invisible_7", new int[] {7, 25});
  }
  // subscription plans sold in the app: product id -> {title, price, months}
  private static final Map<String, String[]> SUBSCRIPTION_PLANS = new LinkedHashMap<>(Map.of("abonement_1m", new String[] {"1 month", "9.99 EUR", "1"}));
  static {
    SUBSCRIPTION_PLANS.put("abonement_3m", new String[] {"3 months", "19.99 EUR", "3"});
    SUBSCRIPTION_PLANS.put("abonement_12m", new String[] {"12 months", "49.99 EUR", "12"});
  }
  // the paywall design of the marketing offer made to members without a subscription; none if null
  private Integer paywallDesign;
  // how coins are paid: "native" (in the app) or "web" (on the pay link)
  private String paymentType = "native";
  // the advanced search service: days one purchase gives, and its price in coins
  private static final int ADVANCED_SEARCH_DAYS = 7, ADVANCED_SEARCH_COINS = 15;
  private static final Set<String> UPLOAD_TASKS = Set.of("AddPhoto", "AddVideo", "AddUrlPhoto", "CropPhoto", "RotatePhoto", "GetChatImage");
  // gift id -> {price, private price}
  private final Map<Integer, int[]> giftPrices = new LinkedHashMap<>();
  // sign-up verify methods and who may use them (gender ids 1 man, 2 woman; ages inclusive)
  private final List<Map<String, Object>> verifyMethods = List.of(
      Map.of("method", "email", "restrictions", List.of(
          restriction(1, 2, 18, 99), restriction(2, 1, 18, 99), restriction(1, 1, 18, 99), restriction(2, 2, 18, 99))),
      Map.of("method", "sms", "restrictions", List.of(restriction(1, 2, 25, 99), restriction(2, 1, 18, 99))));
  // registrations waiting for their code: register hash -> the form, and -> the code sent
  private final Map<String, Map<String, String>> pending = new LinkedHashMap<>();
  private final Map<String, String> codes = new LinkedHashMap<>();
  /** Every code sent, in order: "to:code". */
  public final List<String> sentCodes = new ArrayList<>();
  private final java.util.Random random = new java.util.Random();
  private Integer signedIn;
  private int nextId = 1;
  private HttpServer server;
  private String host = "";

  public BackendStandIn() {
    giftPrices.put(1, new int[] {5, 2});
    giftPrices.put(2, new int[] {20, 5});
    addMember("anna@example.org", "secret1", "Anna", 27, 2).answeredPolls.addAll(List.of(
        new String[] {POLLS.get(0), "Cats"}, new String[] {POLLS.get(1), "The sea"}));
    members.get(1).balance = 50;
    Member boris = addMember("boris@example.org", "secret2", "Boris", 31, 1);
    boris.answeredPolls.add(new String[] {POLLS.get(0), "Dogs"});
    boris.chatForCoins = true;
    members.get(1).interests.addAll(List.of("Cats", "Books"));
  }

  /** Starts on a free localhost port and points the app's host setting at it. */
  public synchronized String start(Context context) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/get_rest.php", this::handle);
    server.createContext("/api-upload/get_rest.upload", this::handle);
    server.createContext("/photos/", this::photoFile);
    server.createContext("/gifts/", this::giftFile);
    // a thread a call, so that a long poll waiting for its events holds up no other call
    server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
    server.start();
    host = "http://127.0.0.1:" + server.getAddress().getPort();
    context.getSharedPreferences("host_prefs", Context.MODE_PRIVATE).edit().putString("current_host", host).commit();
    return host;
  }

  // not synchronized: stop waits for the server's thread, which may be waiting for this lock in a
  // call still being answered
  public void stop() {
    if (server != null) server.stop(0);
  }

  private Member addMember(String email, String password, String name, int age, int genderId) {
    Member m = new Member(nextId++, email, password, name, age, genderId);
    m.photos.add(photo(m.id, m.photos.size() + 1));
    members.put(m.id, m);
    return m;
  }

  private Map<String, Object> photo(int memberId, int n) {
    String base = "/photos/" + memberId + "/" + n;
    return Map.of("id", memberId * 1000 + n, "full_url", base + "_full.jpg", "original_url", base + ".jpg",
        "cropped_url", base + "_crop.jpg", "small_url", base + "_small.jpg");
  }

  private void handle(HttpExchange exchange) throws IOException {
    byte[] body = exchange.getRequestBody().readAllBytes();
    String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    Map<String, String> f = type.startsWith("multipart/") ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
    Map<String, Object> answer;
    String task = f.getOrDefault("task", "");
    synchronized (this) {
      answer = exchange.getRequestURI().getPath().startsWith("/api-upload/") != UPLOAD_TASKS.contains(task)
          ? error("Task " + task + " is not served at " + exchange.getRequestURI().getPath(), "wrong_endpoint")
          : answer(f.getOrDefault("service", ""), task, f);
    }
    respond(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
  }

  private static void respond(HttpExchange exchange, String contentType, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private Map<String, Object> answer(String service, String task, Map<String, String> f) {
    switch (service + "/" + task) {
      case "Auth/SignUp": {
        String email = f.getOrDefault("email", "");
        if (email.isEmpty() || f.getOrDefault("password", "").isEmpty()) return error("Email and password are required", "bad_request");
        if (members.values().stream().anyMatch(m -> m.email.equalsIgnoreCase(email))) return error("This e-mail is taken", "email_taken");
        Member m = addMember(email, f.get("password"), f.getOrDefault("name", ""), num(f, "age"), num(f, "gender"));
        m.balance = 10; // coins a new member starts with
        signedIn = m.id;
        return ok("member_id", m.id, "token", "t" + m.id);
      }
      case "Auth/ValidateFields": {
        // the first sign-up step: a message per wrong field
        Map<String, String> errors = new LinkedHashMap<>();
        if (f.getOrDefault("name", "").isBlank()) errors.put("name", "Enter your name");
        if (f.getOrDefault("password", "").length() < 6) errors.put("password", "The password needs 6 characters or more");
        if (f.getOrDefault("birth_date", "").isEmpty()) errors.put("birth_date", "Enter your birth date");
        return ok("errors", errors);
      }
      case "Auth/PreRegister": {
        // the code goes to the e-mail or the phone (kept in sentCodes, the stand-in's outbox)
        String email = f.get("email"), to = email != null ? email : f.getOrDefault("phone_code", "") + f.getOrDefault("phone", "");
        if (email != null && members.values().stream().anyMatch(m -> m.email.equalsIgnoreCase(email))) {
          Map<String, Object> taken = error("This e-mail is taken", "email_taken");
          taken.put("already_exists", true);
          return taken;
        }
        String hash = "r" + (pending.size() + 1);
        pending.put(hash, new LinkedHashMap<>(f));
        return codeSent(hash, to, f);
      }
      case "Auth/ResendPreRegister": {
        Map<String, String> p = pending.get(f.getOrDefault("register_hash", ""));
        if (p == null) return error("The registration has expired", "bad_request");
        String to = p.containsKey("email") ? p.get("email") : p.getOrDefault("phone_code", "") + p.getOrDefault("phone", "");
        return codeSent(f.get("register_hash"), to, p);
      }
      case "Auth/ConfirmRegistration": {
        String hash = f.getOrDefault("register_hash", "");
        Map<String, String> p = pending.get(hash);
        if (p == null || !f.getOrDefault("code", "").equals(codes.get(hash))) return error("Wrong code", "wrong_code");
        pending.remove(hash);
        int age = java.time.Period.between(java.time.LocalDate.parse(p.get("birth_date")), java.time.LocalDate.now()).getYears();
        Member m = addMember(p.getOrDefault("email", p.getOrDefault("phone", "")), p.get("password"), p.get("name"), age, num(p, "gender"));
        m.balance = 10; // coins a new member starts with
        signedIn = m.id;
        return ok("member_id", m.id, "token", "t" + m.id);
      }
      case "Auth/SendRecoveryEmailCode": {
        String email = f.getOrDefault("email", "");
        if (members.values().stream().noneMatch(m -> m.email.equalsIgnoreCase(email))) return error("No member has this e-mail", "unknown_email");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put("recovery:" + email.toLowerCase(), code);
        sentCodes.add(email + ":" + code);
        return ok("email", email, "code_length", 4);
      }
      case "Auth/ConfirmRecoveryCode": {
        String email = f.getOrDefault("email", "");
        if (!f.getOrDefault("code", "").equals(codes.get("recovery:" + email.toLowerCase()))) return error("Wrong code", "wrong_code");
        codes.remove("recovery:" + email.toLowerCase());
        Member m = members.values().stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst().orElseThrow();
        signedIn = m.id;
        return ok("member_id", m.id, "token", "t" + m.id);
      }
      case "AppConfig/GetAuthVerifyMethods":
        return ok("verify_methods", verifyMethods);
      case "Auth/SignIn": {
        Member m = members.values().stream().filter(x -> x.email.equalsIgnoreCase(f.getOrDefault("email", ""))).findFirst().orElse(null);
        if (m == null || !m.password.equals(f.get("password"))) return error("Wrong e-mail or password", "wrong_credentials");
        signedIn = m.id;
        return ok("member_id", m.id, "token", "t" + m.id);
      }
    }
    if (clientVersionOutdated) return error("This version of the app is no longer supported", "client_version_outdated");
    Member me = signedIn == null ? null : members.get(signedIn);
    if (me == null) return error("Sign in first", "undefined_member");
    me.lastSeen = System.currentTimeMillis();
    String quarantine = quarantined(me, service, task);
    if (quarantine != null) return error("Your profile is on moderation", quarantine);
    switch (service + "/" + task) {
      case "Member/GetMyProfile": {
        // The own profile adds the member's settings, subscription and simple search criteria.
        Map<String, Object> u = user(me);
        u.put("units", "metric");
        u.put("app_default_search_cols", me.settings.containsKey("app_default_search_cols") ? num(me.settings, "app_default_search_cols") : 2);
        u.put("abonement_status", me.subscribed ? "paid" : "none");
        if (me.advancedSearchTill > System.currentTimeMillis() / 1000) u.put("advanced_search_till_timestamp", me.advancedSearchTill);
        if (!me.subscribed && paywallDesign != null) u.put("marketing_offer", marketingOffer());
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("age_min", me.criteria.containsKey("age_min") ? num(me.criteria, "age_min") : 18);
        c.put("age_max", me.criteria.containsKey("age_max") ? num(me.criteria, "age_max") : 90);
        c.put("geo_look", num(me.criteria, "geo_look"));
        u.put("search_criteria", c);
        u.put("properties", myProperties(me));
        return ok("user", u);
      }
      case "Gifts/GetGiftPrices": {
        List<Map<String, Object>> list = new ArrayList<>();
        giftPrices.forEach((id, p) -> list.add(Map.of("id", id, "icon_url", host + "/gifts/" + id + ".png", "price", p[0], "private_price", p[1], "expire", "30")));
        return ok("gifts", list);
      }
      case "Gifts/SendGift": {
        int[] price = giftPrices.get(num(f, "gift_id"));
        Member to = members.get(num(f, "user_id"));
        if (price == null || to == null) return error("No such gift or member", "not_found");
        boolean isPrivate = num(f, "is_private") == 1;
        int cost = price[0] + (isPrivate ? price[1] : 0);
        if (me.balance < cost) return error("Not enough coins", "no_coins");
        me.balance -= cost;
        gifts.add(new SentGift(me.id, to.id, num(f, "gift_id"), isPrivate));
        return ok("balance", me.balance);
      }
      case "Gifts/GetGiftsList": {
        // the member's gifts, newest first: received (new until marked read) or sent
        boolean sent = "sent".equals(f.get("direction"));
        int limit = Math.max(1, num(f, "limit")), page = Math.max(1, num(f, "page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = gifts.size() - 1; i >= 0; i--) {
          SentGift g = gifts.get(i);
          if ((sent ? g.from() : g.to()) != me.id) continue;
          Member other = members.get(sent ? g.to() : g.from());
          list.add(Map.of("id", i + 1, "icon_url", host + "/gifts/" + g.giftId() + ".png", "user_id", other.id, "name", other.name,
              "is_private", g.isPrivate(), "is_new", !sent && !readGifts.contains(i)));
        }
        List<Map<String, Object>> portion = list.stream().skip((long) (page - 1) * limit).limit(limit).toList();
        return ok("gifts", portion, "has_more", list.size() > page * limit);
      }
      case "Gifts/MarkReceivedGiftsAsRead":
        for (int i = 0; i < gifts.size(); i++) if (gifts.get(i).to() == me.id) readGifts.add(i);
        return ok();
      case "Contacts/GetListContacts": {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Message m : messages) if (m.from() == me.id || m.to() == me.id) ids.add(m.from() == me.id ? m.to() : m.from());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
          long unread = messages.stream().filter(m -> m.from() == id && m.to() == me.id && !m.read()[0] && m.action()[0] == null).count();
          if (num(f, "unread") == 1 && unread == 0) continue;
          list.add(Map.of("user", user(members.get(id)), "unread", unread));
        }
        return ok("contacts", list);
      }
      case "User/SwitchContactStatus": {
        int other = num(f, "user_id");
        boolean add = "add".equals(f.get("action"));
        switch (f.getOrDefault("change_type", "")) {
          case "delete": messages.removeIf(m -> (m.from() == me.id && m.to() == other) || (m.from() == other && m.to() == me.id)); break;
          case "favorite": if (add) me.favorites.add(other); else me.favorites.remove(other); break;
          case "block": if (add) me.blocked.add(other); else me.blocked.remove(other); break;
          case "like": if (add) me.likes.add(other); else me.likes.remove(other); break;
          default: return error("Unknown change_type", "bad_request");
        }
        return ok();
      }
      case "User/GetProfile": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return ok("profile_status", "not_found", "message", "This member is not here");
        if (me.blocked.contains(other.id)) return ok("profile_status", "ignoring", "message", "You blocked " + other.name);
        if (other.blocked.contains(me.id)) return ok("profile_status", "ignored", "message", other.name + " blocked you");
        visited(me, other);
        Map<String, Object> u = user(other);
        u.put("unread_messages", messages.stream().filter(m -> m.from() == other.id && m.to() == me.id && !m.read()[0] && m.action()[0] == null).count());
        u.put("share_url", host + "/profile/" + other.id);
        return ok("profile_status", "active", "user", u);
      }
      case "LikeOrNot/Like": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return error("No such member", "not_found");
        me.likes.add(other.id);
        return ok("is_mutual", other.likes.contains(me.id) ? 1 : 0, "limit_reached", 0);
      }
      case "Polls/GetUserVotedPolls": {
        Member m = members.get(num(f, "user_id"));
        List<String[]> answered = m == null ? List.of() : m.answeredPolls;
        int position = Math.max(0, num(f, "position")), limit = Math.max(1, num(f, "limit"));
        List<Map<String, Object>> page = new ArrayList<>();
        answered.stream().skip(position).limit(limit).forEach(a ->
            page.add(Map.of("poll_id", POLLS.indexOf(a[0]) + 1, "poll_title", a[0], "answer_title", a[1])));
        return ok("members_polls", page, "next_page", answered.size() > position + limit);
      }
      case "Messages/MarkAllMessagesAsRead":
        for (Message m : messages) if (m.to() == me.id) m.read()[0] = true;
        return ok();
      case "Messages/SendMessage": {
        Member to = members.get(num(f, "user_id"));
        if (to == null) return error("No such member", "chat_closed");
        String[] status = chatStatus(me, to);
        if (!status[0].equals("full_access")) return error(status[1], "chat_closed");
        Message m = new Message(nextMessageId++, me.id, to.id, System.currentTimeMillis(), new String[] {f.getOrDefault("message", "")}, new boolean[] {false}, new String[1]);
        messages.add(m);
        notifyAll(); // wakes the long polls waiting for a message
        return ok("message_id", m.id(), "message_text", m.text()[0], "message_time", date(m.time()));
      }
      case "Messages/GetMessages": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return error("No such member", "not_found");
        String[] status = chatStatus(me, other);
        int before = f.containsKey("last_message_id") ? num(f, "last_message_id") : Integer.MAX_VALUE, limit = Math.max(1, num(f, "limit"));
        List<Message> chat = new ArrayList<>(messages.stream().filter(m -> m.id() < before
            && ((m.from() == me.id && m.to() == other.id) || (m.from() == other.id && m.to() == me.id))).toList());
        java.util.Collections.reverse(chat);
        List<Map<String, Object>> page = new ArrayList<>();
        chat.stream().limit(limit).forEach(m -> {
          Map<String, Object> n = new LinkedHashMap<>(Map.of("id", m.id(), "sender_id", m.from(), "recipient_id", m.to(),
              "viewed", m.read()[0] ? 1 : 0, "date", date(m.time()), "spent_seconds", 600, "text", m.text()[0]));
          if (m.action()[0] != null) n.put("action", m.action()[0]);
          page.add(n);
        });
        Map<String, Object> answer = ok("messages", page, "has_more", chat.size() > limit, "chat_status", status[0], "chat_status_message", status[1]);
        if (status[0].equals("chat_for_coins")) {
          answer.put("price", OPEN_CHAT_COINS);
          answer.put("has_enough_coins", me.balance >= OPEN_CHAT_COINS);
          answer.put("rewarded_block_id", "chat_unlock"); // the ad unit whose video the ad network would report watched
        }
        return answer;
      }
      case "Messages/EditMessage":
      case "Messages/DeleteMessage": {
        Message m = messages.stream().filter(x -> x.id() == num(f, "message_id") && x.from() == me.id).findFirst().orElse(null);
        if (m == null || "delete".equals(m.action()[0])) return error("No such message of yours", "not_found");
        if (task.equals("EditMessage")) m.text()[0] = f.getOrDefault("message", "");
        m.action()[0] = task.equals("EditMessage") ? "edit" : "delete";
        return ok();
      }
      case "Messages/MarkMessagesAsRead":
        for (Message m : messages) if (m.to() == me.id && m.from() == num(f, "user_id")) m.read()[0] = true;
        notifyAll();
        return ok();
      case "Messages/GetCommonInterests": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return error("No such member", "not_found");
        List<String> common = me.interests.stream().filter(other.interests::contains).toList();
        return ok("interests", common, "shared_count", common.size());
      }
      case "Messages/StartTyping":
      case "Messages/StopTyping":
        if (task.equals("StartTyping")) me.typingTo.add(num(f, "user_id")); else me.typingTo.remove(num(f, "user_id"));
        notifyAll();
        return ok();
      case "User/GetOnlineStatus": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return error("No such member", "not_found");
        boolean online = System.currentTimeMillis() - other.lastSeen < 5 * 60_000;
        return ok("is_online", online, "last_visit", online || other.lastSeen == 0 ? null : "Last seen " + date(other.lastSeen));
      }
      case "Geo/UpdateGeoLocation":
        me.settings.put("geo_status", f.getOrDefault("geo_status", ""));
        me.settings.put("geo", f.getOrDefault("geo_lat", "") + "," + f.getOrDefault("geo_lon", ""));
        return ok();
      case "Member/SendLog":
        logs.add(me.id + " " + f.get("reason") + ": " + f.get("log"));
        return ok();
      case "MemberProfile/UpdateSearchCriteria": {
        int min = num(f, "age_min"), max = num(f, "age_max");
        if (min < 18 || max < min) return error("Wrong age range", "bad_request");
        f.forEach((k, v) -> { if (!k.equals("service") && !k.equals("task")) me.criteria.put(k, v); });
        return ok();
      }
      case "MemberSpendCoins/OpenChat": {
        Member to = members.get(num(f, "user_id"));
        if (to == null) return error("No such member", "not_found");
        if (me.openChats.contains(to.id)) return ok("balance", me.balance);
        if (me.balance < OPEN_CHAT_COINS) return error("Not enough coins", "no_coins");
        me.balance -= OPEN_CHAT_COINS;
        me.openChats.add(to.id);
        return ok("balance", me.balance);
      }
      case "MemberGetCoins/GetCoinsPrices": {
        List<Map<String, Object>> packs = new ArrayList<>();
        COIN_PACKS.forEach((id, coins) -> packs.add(Map.of("product_id", id, "price", String.format(java.util.Locale.ROOT, "%.2f EUR", coins * 0.03), "coins", coins, "description", coins + " coins")));
        return ok("payment_type", paymentType, "packs", packs, "balance", me.balance,
            "pay_link", host + "/pay?member_id=" + me.id, "pay_message", "Coins are paid on the web");
      }
      case "MemberGetCoins/ConfirmTransaction": {
        // the stand-in of the store's check: a pack id it sells and a token not credited before
        Integer coins = COIN_PACKS.get(f.getOrDefault("product_id", ""));
        String token = f.getOrDefault("purchase_token", "");
        if (coins == null || token.isEmpty() || !me.purchaseTokens.add(token)) return error("The purchase could not be verified", "bad_purchase");
        me.balance += coins;
        return ok("balance", me.balance);
      }
      case "MemberGetCoins/GetFreeCoinsPayways": {
        List<Map<String, Object>> payways = new ArrayList<>();
        payways.add(Map.of("type", "daily_rewards"));
        payways.add(Map.of("type", "rewarded_video", "coins", REWARDED_VIDEO_COINS, "days", me.rewardedVideosLeft));
        payways.add(Map.of("type", "invite_friend"));
        payways.add(Map.of("type", "wheel_of_fortune", "coins", 50));
        payways.add(Map.of("type", "slot_machine", "coins", 30));
        if (me.photos.isEmpty()) payways.add(Map.of("type", "upload_photo"));
        if (!me.widgetRewarded) payways.add(Map.of("type", "add_widget", "coins", WIDGET_COINS));
        if (!googleVerified.contains(me.id)) payways.add(Map.of("type", "google_connect", "coins", GOOGLE_CONNECT_COINS));
        return ok("payways", payways);
      }
      case "MemberGetCoins/WatchRewardedVideo": {
        if (me.rewardedVideosLeft <= 0) return error("No more rewarded videos today", "limit");
        int view = nextRewardedView++;
        me.rewardedViews.add(view);
        return ok("rewarded_id", view);
      }
      case "MemberGetCoins/RewardedNotify": {
        if (!me.rewardedViews.remove(num(f, "rewarded_id"))) return error("No such rewarded video", "not_found");
        me.rewardedVideosLeft--;
        me.balance += REWARDED_VIDEO_COINS;
        return ok("coins", REWARDED_VIDEO_COINS, "balance", me.balance);
      }
      case "MemberGetCoins/DelayedReward": {
        if (!"reward_widget_install".equals(f.get("reward"))) return error("Unknown reward", "bad_request");
        if (!me.widgetRewarded) me.balance += WIDGET_COINS;
        me.widgetRewarded = true;
        return ok("balance", me.balance);
      }
      case "DailyReward/GetDailyRewards": {
        java.time.LocalDate today = java.time.LocalDate.now();
        boolean takenToday = today.equals(me.lastDailyReward);
        // a day missed starts the week again
        int streak = takenToday || today.minusDays(1).equals(me.lastDailyReward) ? me.dailyRewardStreak % DAILY_REWARD_COINS.length : 0;
        if (takenToday && streak == 0) streak = DAILY_REWARD_COINS.length;
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (int day = 0; day < DAILY_REWARD_COINS.length; day++) {
          String status = day < streak ? "taken" : day == streak && !takenToday ? "available" : "next";
          rewards.add(Map.of("day", day + 1, "coins", DAILY_REWARD_COINS[day], "status", status));
        }
        long timeLeft = takenToday ? java.time.Duration.between(java.time.LocalDateTime.now(), today.plusDays(1).atStartOfDay()).getSeconds() : 0;
        return ok("name", me.name, "balance", me.balance, "rewards", rewards, "time_left", timeLeft,
            "extra_coins", takenToday && !me.extraCoinsTaken ? EXTRA_COINS : 0);
      }
      case "DailyReward/GetDailyReward": {
        java.time.LocalDate today = java.time.LocalDate.now();
        if (today.equals(me.lastDailyReward)) return error("Today's reward is already taken", "already_taken");
        if (!today.minusDays(1).equals(me.lastDailyReward)) me.dailyRewardStreak = 0;
        int coins = DAILY_REWARD_COINS[me.dailyRewardStreak % DAILY_REWARD_COINS.length];
        me.dailyRewardStreak++;
        me.lastDailyReward = today;
        me.extraCoinsTaken = false;
        me.balance += coins;
        return ok("coins", coins, "balance", me.balance);
      }
      case "DailyReward/GetExtraCoins": {
        if (!java.time.LocalDate.now().equals(me.lastDailyReward) || me.extraCoinsTaken) return error("No extra coins today", "not_available");
        me.extraCoinsTaken = true;
        me.balance += EXTRA_COINS;
        return ok("coins", EXTRA_COINS, "balance", me.balance);
      }
      case "DailyReward/GetInviteFriend": {
        // one friend to invite: the task is done once someone signed up with the member's link
        boolean done = members.values().stream().anyMatch(m -> String.valueOf(me.id).equals(m.settings.get("invited_by")));
        return ok("name", me.name, "gender", me.genderId, "link", "https://invite.example/?ref=" + me.id,
            "message", "Join me here!", "task_name", "Invite a friend", "task_description", "Get coins when your friend signs up",
            "progress", done ? 1 : 0, "task_completed", done);
      }
      case "SimilarMembers/GetSimilarMembers": {
        int perPage = Math.max(1, num(f, "item_per_page")), page = Math.max(1, num(f, "page"));
        List<Map<String, Object>> list = new ArrayList<>();
        members.values().stream().filter(m -> m.id != me.id && !me.blocked.contains(m.id))
            .skip((long) (page - 1) * perPage).limit(perPage).forEach(m -> list.add(user(m)));
        return ok("users", list);
      }
      case "Search/GetSearchParams": {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("geo_type", num(me.search, "geo_type"));
        params.put("user_activity", num(me.search, "user_activity"));
        params.put("gender", me.search.containsKey("gender") ? num(me.search, "gender") : 3 - me.genderId);
        params.put("age_from", me.search.containsKey("age_from") ? num(me.search, "age_from") : 18);
        params.put("age_to", me.search.containsKey("age_to") ? num(me.search, "age_to") : 90);
        // the filter's region, the member's own until one is saved
        int region = searchRegion(me);
        params.put("loc_id", region);
        params.put("loc_title", REGIONS.stream().filter(r -> r.get("id").equals(region)).map(r -> r.get("title")).findFirst().orElse(""));
        params.put("only_with_photo", num(me.search, "only_with_photo"));
        params.put("properties", List.of());
        return ok("search_params", params);
      }
      case "Search/SaveSearchParams":
        f.forEach((k, v) -> { if (!k.equals("service") && !k.equals("task")) me.search.put(k, v); });
        return ok();
      case "Search/GetAdditionalSearchService":
        return ok("presents_count", ADVANCED_SEARCH_DAYS, "price", ADVANCED_SEARCH_COINS, "balance", me.balance);
      case "MemberSpendCoins/BuyAdditionalSearchService": {
        if (me.balance < ADVANCED_SEARCH_COINS) return error("Not enough coins", "no_coins");
        me.balance -= ADVANCED_SEARCH_COINS;
        me.advancedSearchTill = Math.max(System.currentTimeMillis() / 1000, me.advancedSearchTill) + ADVANCED_SEARCH_DAYS * 24 * 3600L;
        return ok("presents_count", ADVANCED_SEARCH_DAYS, "price", ADVANCED_SEARCH_COINS, "balance", me.balance);
      }
      case "Search/SearchMembers": {
        // Members of the filter's gender, age range and region (unless nearby), by id, one page at a time.
        int gender = me.search.containsKey("gender") ? num(me.search, "gender") : 3 - me.genderId;
        int from = me.search.containsKey("age_from") ? num(me.search, "age_from") : 18;
        int to = me.search.containsKey("age_to") ? num(me.search, "age_to") : 90;
        int perPage = Math.max(1, num(f, "item_per_page")), page = Math.max(1, num(f, "page"));
        String region = String.valueOf(searchRegion(me));
        boolean nearby = num(me.search, "geo_type") == 1;
        List<Member> found = members.values().stream()
            .filter(m -> m.id != me.id && !me.blocked.contains(m.id) && m.genderId == gender && m.age >= from && m.age <= to)
            .filter(m -> nearby || m.properties.get("location").contains(region)).toList();
        List<Map<String, Object>> list = new ArrayList<>();
        found.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(m -> list.add(user(m)));
        return ok("users", list, "has_more", found.size() > page * perPage ? 1 : 0, "no_result_text", "Nobody matches your search");
      }
      case "MemberProfile/SaveSettings":
        f.forEach((k, v) -> { if (!k.equals("service") && !k.equals("task")) me.settings.put(k, v); });
        return ok();
      case "MemberProfile/GetMySettings":
        return mySettings(me);
      case "MemberProfile/SendVerificationEmail":
        return ok("email", me.email);
      case "User/PrepareMsgToComplain":
        return ok("options", List.of(Map.of("id", 1, "title", "Spam"), Map.of("id", 2, "title", "Fake profile")));
      case "User/SendComplain":
        complaints.add(new HashMap<>(f));
        return ok();
      case "LongPolling/GetEvents": {
        // Without last_id: only the id to start from (the one the member confirmed last, else that
        // of the newest message to the member). With it: the events after it, waiting up to
        // LP_WAIT_MS for one; the wait lets the other calls in (SendMessage and MarkMessagesAsRead
        // notify).
        if (!f.containsKey("last_id")) return ok("last_id", lpConfirmed.getOrDefault(me.id, newestMessageTo(me, 0)), "events", List.of());
        int last = num(f, "last_id");
        long until = System.currentTimeMillis() + LP_WAIT_MS;
        List<Map<String, Object>> events = lpEvents(me, last);
        for (long left = LP_WAIT_MS; events.isEmpty() && left > 0; left = until - System.currentTimeMillis()) {
          try {
            wait(left);
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            break;
          }
          events = lpEvents(me, last);
        }
        return ok("last_id", newestMessageTo(me, last), "events", events);
      }
      case "LongPolling/ConfirmEvents":
        lpConfirmed.put(me.id, num(f, "last_id"));
        return ok();
      // Invisible member for coins: its prices, and its purchase from the member's balance
      case "MemberSpendCoins/GetInvisiblePrices": {
        List<Map<String, Object>> prices = new ArrayList<>();
        INVISIBLE_PRICES.forEach((id, p) -> prices.add(Map.of("service_id", id, "duration_days", p[0], "coins", p[1])));
        return ok("prices", prices, "balance", me.balance);
      }
      case "MemberSpendCoins/MakeInvisible": {
        int[] price = INVISIBLE_PRICES.get(f.getOrDefault("service_id", ""));
        if (price == null) return error("No such service", "not_found");
        if (me.balance < price[1]) return error("Not enough coins", "no_coins");
        me.balance -= price[1];
        me.invisibleHours += price[0] * 24;
        return ok("message", "You are invisible for " + me.invisibleHours / 24 + " days", "balance", me.balance,
            "user", invisibleUser(me));
      }
      // the wheel of fortune and the slot machine: a spin picks its prize here, with this stand-in's random
      case "DailyReward/GetWheelFortune": {
        int[] spins = spins(me, wheelSpins);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < WHEEL_ITEMS.length; i++) items.add(Map.of("id", i + 1, "type", WHEEL_ITEMS[i][0] == 0 ? "coins" : "spins", "value", WHEEL_ITEMS[i][1]));
        return ok("balance", me.balance, "spins", spins[0], "coins_bonus", 0, "has_abonement", false,
            "period_to_win_spins", secondsToTomorrow(), "items", items);
      }
      case "DailyReward/SpinWheelFortune": {
        int[] spins = spins(me, wheelSpins);
        if (spins[0] <= 0) return error("No spins left today", "no_spins");
        spins[0]--;
        int i = random.nextInt(WHEEL_ITEMS.length);
        if (WHEEL_ITEMS[i][0] == 0) me.balance += WHEEL_ITEMS[i][1]; else spins[0] += WHEEL_ITEMS[i][1];
        return ok("item_id", i + 1, "balance", me.balance, "spins", spins[0]);
      }
      case "DailyReward/GetSlotMachine": {
        return ok("balance", me.balance, "spins", spins(me, slotSpins)[0], "symbols", SLOT_SYMBOLS.length);
      }
      case "DailyReward/SpinSlotMachine": {
        int[] spins = spins(me, slotSpins);
        if (spins[0] <= 0) return error("No spins left today", "no_spins");
        spins[0]--;
        List<Integer> reels = List.of(random.nextInt(SLOT_SYMBOLS.length), random.nextInt(SLOT_SYMBOLS.length), random.nextInt(SLOT_SYMBOLS.length));
        int coins = reels.stream().distinct().count() == 1 ? SLOT_SYMBOLS[reels.get(0)] : reels.stream().distinct().count() == 2 ? SLOT_PAIR_COINS : 0;
        me.balance += coins;
        return ok("reels", reels, "coins", coins, "balance", me.balance, "spins", spins[0]);
      }
      // subscription and trial-tariff popups (abo)
      case "MemberPayments/GetAbonementPrices": {
        List<Map<String, Object>> plans = new ArrayList<>();
        SUBSCRIPTION_PLANS.forEach((id, p) -> plans.add(Map.of("plan_id", plans.size() + 1, "product_id", id, "title", p[0], "price", p[1], "description", "All privileges for " + p[0])));
        return ok("payment_type", "native", "plans", plans, "abonement_status", me.subscribed ? "paid" : "none");
      }
      case "MemberPayments/ConfirmSubscription": {
        // the stand-in of the store's check: a plan it sells and a token not used before
        String token = f.getOrDefault("purchase_token", "");
        if (!SUBSCRIPTION_PLANS.containsKey(f.getOrDefault("product_id", "")) || token.isEmpty() || !me.purchaseTokens.add(token)) return error("The purchase could not be verified", "bad_purchase");
        me.subscribed = true;
        return ok("abonement_status", "paid");
      }
      // Widgets: the newest members (in the age range, of the gender if given) and the member's favourites.
      case "Search/GetNewMembers": {
        int from = f.containsKey("age_from") ? num(f, "age_from") : 18, to = f.containsKey("age_to") ? num(f, "age_to") : 90;
        Integer gender = f.containsKey("gender") ? num(f, "gender") : null;
        List<Map<String, Object>> list = new ArrayList<>();
        List<Member> newest = new ArrayList<>(members.values());
        java.util.Collections.reverse(newest);
        newest.stream()
            .filter(m -> m.id != me.id && !me.blocked.contains(m.id) && m.age >= from && m.age <= to && (gender == null || m.genderId == gender))
            .limit(10).forEach(m -> list.add(widgetUser(m)));
        return ok("users", list);
      }
      case "Contacts/GetFavoriteMembers": {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : me.favorites) { Member m = members.get(id); if (m != null) list.add(0, widgetUser(m)); }
        return ok("users", list);
      }
      // Settings, about app, rate and review: the member's reviews of the app
      case "Member/SendReviews": {
        String text = f.getOrDefault("text", "").trim();
        if (text.isEmpty()) return ok("alert_code", "empty_text", "alert_message", "Write a few words first");
        reviews.add(me.id + ":" + text);
        return ok("alert_code", "success", "alert_message", "Thank you for your review");
      }
      // Guests, help and new inquiry, game of sympathy
      case "Guests/GetGuests": {
        // the members who fetched me's profile, last visit first
        List<Integer> ids = new ArrayList<>(visitors.getOrDefault(me.id, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        int limit = Math.max(1, num(f, "limit")), page = Math.max(1, num(f, "page"));
        List<Map<String, Object>> list = new ArrayList<>();
        ids.stream().skip((long) (page - 1) * limit).limit(limit).forEach(id -> {
          Member g = members.get(id);
          Map<String, Object> u = user(g);
          u.put("is_favorite", me.favorites.contains(id));
          u.put("is_online", System.currentTimeMillis() - g.lastSeen < 5 * 60_000);
          list.add(u);
        });
        return ok("guests", list, "has_more", ids.size() > page * limit);
      }
      case "LikeOrNot/GetGameMembers": {
        // the game of sympathy: the members me has neither liked nor passed, nor blocked either way
        Set<Integer> passedByMe = passed.getOrDefault(me.id, Set.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : members.values()) {
          if (m.id == me.id || me.likes.contains(m.id) || passedByMe.contains(m.id) || me.blocked.contains(m.id) || m.blocked.contains(me.id)) continue;
          list.add(Map.of("member_id", m.id, "name", m.name, "age", m.age, "gender", m.genderId,
              "is_online", System.currentTimeMillis() - m.lastSeen < 5 * 60_000 ? 1 : 0,
              "photos", m.photos.stream().map(this::onHost).toList(), "received_like", m.likes.contains(me.id) ? 1 : 0));
        }
        return ok("members", list, "remaining_likes", GAME_LIKES_PER_DAY,
            "my_photo_url", me.photos.isEmpty() ? "" : host + me.photos.get(0).get("full_url"));
      }
      case "LikeOrNot/Dislike": {
        Member other = members.get(num(f, "user_id"));
        if (other == null) return error("No such member", "not_found");
        passed.computeIfAbsent(me.id, id -> new LinkedHashSet<>()).add(other.id);
        return ok();
      }
      case "Help/GetInquiries": {
        // me's inquiries to the support, newest first; the support has not answered any here
        List<Map<String, Object>> list = new ArrayList<>();
        List<String[]> mine = inquiries.getOrDefault(me.id, List.of());
        for (int i = mine.size() - 1; i >= 0; i--) list.add(Map.of("id", i + 1, "subject", mine.get(i)[0], "text", mine.get(i)[1]));
        return ok("inquiries", list);
      }
      case "Help/SendInquiry": {
        String subject = f.getOrDefault("subject", "").trim(), text = f.getOrDefault("text", "").trim();
        if (subject.isEmpty() || text.isEmpty()) return error("Write a subject and your question", "bad_request");
        inquiries.computeIfAbsent(me.id, id -> new ArrayList<>()).add(new String[] {subject, text});
        return ok();
      }
      case "MemberPhotos/SetMainPhoto": {
        // the main photo is the first of the member's photos
        Map<String, Object> p = me.photos.stream().filter(x -> x.get("id").equals(num(f, "photo_id"))).findFirst().orElse(null);
        if (p == null) return error("No such photo", "not_found");
        me.photos.remove(p);
        me.photos.add(0, p);
        return ok();
      }
      case "MemberPhotosSelfie/GetVerifyStatus":
        return ok("verify_status", selfieStatus.getOrDefault(me.id, "not_pass"));
      case "MemberPhotosSelfie/UploadSelfie": {
        if (f.getOrDefault("selfie", "").isEmpty()) return error("No selfie file", "bad_request");
        selfies.put(me.id, f.get("selfie").getBytes(StandardCharsets.ISO_8859_1));
        selfieStatus.put(me.id, "in_progress");
        return ok();
      }
      case "PhoneVerify/GetCountryCodes":
        return ok("countries", COUNTRY_PHONE_CODES, "selected_country_code", "DE");
      case "PhoneVerify/SendVerifyCode": {
        // the code goes by SMS to the number (kept in sentCodes, the stand-in's outbox)
        String phone = f.getOrDefault("phone_code", "") + f.getOrDefault("phone", "");
        if (f.getOrDefault("phone", "").length() < 6) return error("Enter the whole number", "bad_phone");
        String code = String.format("%04d", random.nextInt(10000));
        phoneCodes.put(me.id, new String[] {phone, code});
        sentCodes.add(phone + ":" + code);
        return ok("resend_interval", 60);
      }
      case "PhoneVerify/ConfirmVerifyCode": {
        String[] sent = phoneCodes.get(me.id);
        String phone = f.getOrDefault("phone_code", "") + f.getOrDefault("phone", "");
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(f.getOrDefault("code", ""))) return error("Wrong code", "wrong_code");
        phoneCodes.remove(me.id);
        verifiedPhones.put(me.id, phone);
        return ok("phone", phone);
      }
      case "EmailVerify/SendCode": {
        // the code goes to the e-mail (kept in sentCodes, the stand-in's outbox)
        String email = f.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Enter a valid e-mail", "bad_email");
        if (members.values().stream().anyMatch(m -> m != me && m.email.equalsIgnoreCase(email))) return error("This e-mail is taken", "email_taken");
        String code = String.format("%04d", random.nextInt(10000));
        emailCodes.put(me.id, new String[] {email, code});
        sentCodes.add(email + ":" + code);
        return ok("email", email);
      }
      case "EmailVerify/ConfirmCode": {
        String[] sent = emailCodes.get(me.id);
        if (sent == null || !sent[0].equalsIgnoreCase(f.getOrDefault("email", "")) || !sent[1].equals(f.getOrDefault("code", ""))) return error("Wrong code", "wrong_code");
        emailCodes.remove(me.id);
        confirmedEmails.put(me.id, sent[0]);
        return ok("email", sent[0]);
      }
      case "SocialNetworks/VerifyGoogle": {
        // a Google account connected once gives its coins
        if (f.getOrDefault("social_network_id", "").isEmpty()) return error("No Google account", "bad_request");
        if (googleVerified.add(me.id)) me.balance += GOOGLE_CONNECT_COINS;
        return ok("balance", me.balance);
      }
      case "MemberSpendCoins/GetHighlightPrice":
        return ok("price", HIGHLIGHT_COINS, "balance", me.balance, "highlighted_till", me.highlightedTill);
      case "MemberSpendCoins/HighlightProfile": {
        if (me.balance < HIGHLIGHT_COINS) return error("Not enough coins", "no_coins");
        me.balance -= HIGHLIGHT_COINS;
        long now = System.currentTimeMillis() / 1000;
        me.highlightedTill = Math.max(now, me.highlightedTill) + HIGHLIGHT_DAYS * 24 * 3600L;
        return ok("price", HIGHLIGHT_COINS, "balance", me.balance, "highlighted_till", me.highlightedTill);
      }
      case "MemberInternational/GetSpeakLanguages":
        return ok("languages", SPEAK_LANGUAGES, "selected", new ArrayList<>(me.speakLanguages));
      case "MemberInternational/SaveSpeakLanguages": {
        Set<Integer> chosen = new LinkedHashSet<>();
        for (int i = 0; f.containsKey("languages[" + i + "]"); i++) chosen.add(num(f, "languages[" + i + "]"));
        if (chosen.isEmpty()) return error("Choose at least one language", "bad_value");
        if (!SPEAK_LANGUAGES.stream().map(l -> l.get("id")).toList().containsAll(chosen)) return error("No such language", "bad_value");
        me.speakLanguages.clear();
        me.speakLanguages.addAll(chosen);
        return ok();
      }
      case "MemberProfile/PrepareDeleteProfile":
        return ok("message", "Your profile, photos and messages will be deleted for good.");
      case "MemberProfile/DeleteProfile":
        members.remove(me.id);
        messages.removeIf(m -> m.from() == me.id || m.to() == me.id);
        signedIn = null;
        return ok();
      case "MemberProfile/GetPropertiesDictionary": {
        List<Map<String, Object>> list = new ArrayList<>();
        PROPERTY_DICTIONARY.forEach((id, d) -> {
          Map<String, Object> p = new LinkedHashMap<>(d);
          p.put("id", id);
          list.add(p);
        });
        return ok("properties", list, "regions", REGIONS);
      }
      case "MemberProfile/SaveProperty": {
        String id = f.getOrDefault("property_id", "");
        Map<String, Object> d = PROPERTY_DICTIONARY.get(id);
        if (d == null) return error("No such property", "not_found");
        List<String> values = new ArrayList<>();
        for (int i = 0; f.containsKey("values[" + i + "]"); i++) values.add(f.get("values[" + i + "]"));
        String problem = propertyProblem(d, values);
        if (problem != null) return error(problem, "bad_value");
        me.properties.put(id, values);
        return ok();
      }
      case "MemberPhotos/AddPhoto": {
        if (!f.containsKey("filename_avatar")) return error("No photo file", "bad_request");
        Map<String, Object> p = photo(me.id, me.photos.size() + 1);
        me.photos.add(p);
        // the picture as sent, served at each of the photo's URLs
        uploadedPhotos.put("/photos/" + me.id + "/" + me.photos.size(), f.get("filename_avatar").getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> answer = ok();
        answer.putAll(onHost(p));
        return answer;
      }
      default:
        return error("Unknown task " + service + "/" + task, "unknown_task");
    }
  }

  /** The region of the member's search filter: the one saved, else the member's own. */
  private static int searchRegion(Member me) {
    return me.search.containsKey("loc_id") ? num(me.search, "loc_id") : Integer.parseInt(me.properties.get("location").get(0));
  }

  /** A member as the app's User model reads it (keys of UserJsonAdapter). */
  private Map<String, Object> user(Member m) {
    Map<String, Object> u = new LinkedHashMap<>();
    u.put("member_id", m.id);
    u.put("username", "member" + m.id);
    u.put("name", m.name);
    u.put("age", m.age);
    u.put("gender", Map.of("id", m.genderId, "title", m.genderId == 2 ? "Woman" : "Man"));
    u.put("photos", m.photos.stream().map(this::onHost).toList());
    u.put("main_photo", m.photos.isEmpty() ? null : onHost(m.photos.get(0)));
    u.put("total_photos", m.photos.size());
    u.put("balance", m.balance);
    if (signedIn != null && m.id != signedIn) {
      Member me = members.get(signedIn);
      u.put("favorite_status", me.favorites.contains(m.id) ? 1 : 0);
      u.put("like_status", me.likes.contains(m.id) ? "liked" : "none");
    }
    return u;
  }

  /** A photo as the app reads it: its URLs on this server. */
  private Map<String, Object> onHost(Map<String, Object> photo) {
    Map<String, Object> p = new LinkedHashMap<>(photo);
    p.replaceAll((key, value) -> key.endsWith("_url") ? host + value : value);
    return p;
  }

  /**
   * Serves each photo URL it hands out (/photos/{member}/{n}...): a plain generated picture, one
   * colour a member and photo, with a darker figure.
   */
  private void photoFile(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    Member m;
    synchronized (this) {
      m = path.length == 4 ? members.get(num(Map.of("id", path[2]), "id")) : null;
    }
    if (m == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    byte[] uploaded = uploadedPhoto(exchange.getRequestURI().getPath());
    if (uploaded != null) {
      respond(exchange, "image/jpeg", uploaded);
      return;
    }
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = image.createGraphics();
    float hue = (m.id * 0.37f + path[3].charAt(0) * 0.11f) % 1f;
    g.setColor(java.awt.Color.getHSBColor(hue, 0.45f, 0.85f));
    g.fillRect(0, 0, 300, 400);
    g.setColor(java.awt.Color.getHSBColor(hue, 0.45f, 0.55f));
    g.fillOval(90, 90, 120, 120);
    g.fillOval(40, 240, 220, 240);
    g.dispose();
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "jpg", out);
    respond(exchange, "image/jpeg", out.toByteArray());
  }

  /** Serves each gift icon URL it hands out (/gifts/{id}.png): a plain generated picture, one colour a gift. */
  private void giftFile(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring("/gifts/".length());
    Integer id = name.matches("\\d+\\.png") ? Integer.valueOf(name.substring(0, name.length() - 4)) : null;
    boolean known;
    synchronized (this) {
      known = id != null && giftPrices.containsKey(id);
    }
    if (!known) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(128, 128, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics2D g = image.createGraphics();
    g.setColor(java.awt.Color.getHSBColor(id * 0.29f % 1f, 0.6f, 0.9f));
    g.fillRoundRect(8, 8, 112, 112, 24, 24);
    g.dispose();
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "png", out);
    respond(exchange, "image/png", out.toByteArray());
  }

  private Map<String, Object> codeSent(String hash, String to, Map<String, String> form) {
    String code = String.format("%04d", random.nextInt(10000));
    codes.put(hash, code);
    sentCodes.add(to + ":" + code);
    Map<String, Object> answer = ok("register_hash", hash, "code_length", 4, "resend_interval", 60);
    if (form.containsKey("email")) answer.put("email", form.get("email"));
    else { answer.put("phone_code", form.getOrDefault("phone_code", "")); answer.put("phone", form.getOrDefault("phone", "")); }
    return answer;
  }

  // the long poll: how long it waits for an event; the last id each member confirmed; the read
  // messages whose read mark a poll reported already
  private static final long LP_WAIT_MS = 3000;
  private final Map<Integer, Integer> lpConfirmed = new HashMap<>();
  private final Set<Message> lpReadReported = new java.util.HashSet<>();

  /** The id of the newest message to me after last, else last. */
  private int newestMessageTo(Member me, int last) {
    return Math.max(last, messages.stream().filter(m -> m.to() == me.id).mapToInt(Message::id).max().orElse(0));
  }

  /**
   * me's events after message id last: each new message to me (with its sender and the count of
   * the sender's unread messages), and one "messages_read" a member who read me's messages since
   * the last poll.
   */
  private List<Map<String, Object>> lpEvents(Member me, int last) {
    List<Map<String, Object>> events = new ArrayList<>();
    for (Message m : messages) {
      Member from = members.get(m.from());
      if (m.to() != me.id || m.id() <= last || m.action()[0] != null || from == null || me.blocked.contains(from.id)) continue;
      long unread = messages.stream().filter(x -> x.from() == from.id && x.to() == me.id && !x.read()[0] && x.action()[0] == null).count();
      Map<String, Object> message = Map.of("id", m.id(), "sender_id", m.from(), "recipient_id", m.to(), "viewed", m.read()[0] ? 1 : 0,
          "date", date(m.time()), "spent_seconds", 600, "text", m.text()[0]);
      events.add(Map.of("type", "new_message", "user_id", from.id, "name", from.name, "gender", from.genderId,
          "photo_url", host + from.photos.get(0).get("small_url"), "message", message, "unread", unread));
    }
    Set<Integer> readers = new LinkedHashSet<>();
    for (Message m : messages) if (m.from() == me.id && m.read()[0] && lpReadReported.add(m)) readers.add(m.to());
    readers.forEach(id -> events.add(Map.of("type", "messages_read", "user_id", id)));
    for (Member t : members.values()) if (t.typingTo.remove(me.id)) events.add(Map.of("type", "typing", "user_id", t.id));
    return events;
  }

  // the wheel of fortune and the slot machine: the prizes {0 coins / 1 spins, how many}, a win of
  // three alike by symbol, and of two alike; a member's spins left today: member id -> {spins, day}
  private static final int[][] WHEEL_ITEMS = {{0, 5}, {0, 10}, {1, 1}, {0, 20}, {0, 5}, {0, 50}, {1, 2}, {0, 10}};
  private static final int[] SLOT_SYMBOLS = {5, 10, 15, 20, 30};
  private static final int SLOT_PAIR_COINS = 2, SPINS_PER_DAY = 3;
  private final Map<Integer, int[]> wheelSpins = new HashMap<>(), slotSpins = new HashMap<>();

  /** me's spins left today in [spinsOf]: a new day gives SPINS_PER_DAY again. */
  private static int[] spins(Member me, Map<Integer, int[]> spinsOf) {
    int today = (int) java.time.LocalDate.now().toEpochDay();
    int[] spins = spinsOf.computeIfAbsent(me.id, id -> new int[] {SPINS_PER_DAY, today});
    if (spins[1] != today) { spins[0] = SPINS_PER_DAY; spins[1] = today; }
    return spins;
  }

  private static long secondsToTomorrow() {
    return java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
  }

  /** The member's invisibility as the MakeInvisible answer gives it. */
  private static Map<String, Object> invisibleUser(Member m) {
    return Map.of("invisible", m.invisibleHours > 0 ? 1 : 0, "invisible_for_hours", m.invisibleHours,
        "invisible_title", m.invisibleHours > 0 ? "Invisible" : "");
  }

  /** Marketing offers use the paywall [design] from now on (a test's setting of the server). */
  public void offerPaywall(int design) {
    paywallDesign = design;
  }

  /** Coins are paid the [type] way from now on ("native" or "web"; a test's setting of the server). */
  public void setPaymentType(String type) {
    paymentType = type;
  }

  /** The marketing offer: the subscription plans, the first with a free trial, on the paywall design set. */
  private Map<String, Object> marketingOffer() {
    List<Map<String, Object>> prices = new ArrayList<>();
    SUBSCRIPTION_PLANS.forEach((id, p) -> prices.add(Map.of("plan_id", prices.size() + 1, "android_id", id, "title", p[0] + ", " + p[1],
        "unit", "months", "unit_qty", Integer.parseInt(p[2]), "trial_days", prices.isEmpty() ? 3 : 0, "order", prices.size() + 1,
        "feature", prices.size() == 1 ? "popular" : "", "selected", prices.isEmpty())));
    return Map.of("log_id", 1, "design_id", paywallDesign, "popup_type", "subscription", "welcome_text_type", "old",
        "loss_warning_design_id", 1, "extra", Map.of("title", "Try the subscription", "trial_prices", prices));
  }

  /** A member as the widgets read it: the User keys, the gender's id, and online when seen in the last 5 minutes. */
  private Map<String, Object> widgetUser(Member m) {
    Map<String, Object> u = user(m);
    u.put("gender_id", m.genderId);
    u.put("is_online", System.currentTimeMillis() - m.lastSeen < 5 * 60_000);
    return u;
  }

  // The settings blocks (categories) GetMySettings lists: block id, title, then its items' names
  // and titles; an item is a switch, on ("1") unless the member turned it off.
  private static final List<String[]> SETTINGS_BLOCKS = List.of(
      new String[] {"notifications", "Tell me about", "mobile_app_notification", "New messages", "likes_notification", "Likes"},
      new String[] {"privacy", "Who may reach me", "messages_filter", "Only members with photos may write", "show_online", "Show when I am online"});
  /** Set: the app's version is no longer served, every call is answered so. */
  public volatile boolean clientVersionOutdated;
  /** Every review of the app sent, as "member id:text". */
  public final List<String> reviews = new ArrayList<>();

  /** The member's settings by name (the blocks' items at their values, and the rest) and by block. */
  private Map<String, Object> mySettings(Member me) {
    Map<String, String> all = new LinkedHashMap<>();
    List<Map<String, Object>> blocks = new ArrayList<>();
    for (String[] b : SETTINGS_BLOCKS) {
      List<Map<String, Object>> items = new ArrayList<>();
      for (int i = 2; i < b.length; i += 2) {
        String value = me.settings.getOrDefault(b[i], "1");
        all.put(b[i], value);
        items.add(Map.of("name", b[i], "title", b[i + 1], "value", Integer.parseInt(value)));
      }
      blocks.add(Map.of("block_id", b[0], "block_title", b[1], "block_settings", items));
    }
    me.settings.forEach(all::putIfAbsent);
    return ok("settings", all, "blocks", blocks);
  }

  // Guests: member id -> the members who fetched that member's profile, in the order of their last visit
  private final Map<Integer, LinkedHashSet<Integer>> visitors = new HashMap<>();

  /** Records that me fetched other's profile: me is other's latest guest. */
  private void visited(Member me, Member other) {
    if (me.id == other.id) return;
    LinkedHashSet<Integer> guests = visitors.computeIfAbsent(other.id, id -> new LinkedHashSet<>());
    guests.remove(me.id);
    guests.add(me.id);
  }

  // Game of sympathy: member id -> the members that member passed; the likes a day the game shows
  private final Map<Integer, Set<Integer>> passed = new HashMap<>();
  private static final int GAME_LIKES_PER_DAY = 20;

  // Help: member id -> the member's inquiries to the support, {subject, text}
  private final Map<Integer, List<String[]>> inquiries = new HashMap<>();

  /** The photos members uploaded, by their path without size and type; the selfies and their checks' status. */
  private final Map<String, byte[]> uploadedPhotos = new HashMap<>();
  private final Map<Integer, byte[]> selfies = new HashMap<>();
  private final Map<Integer, String> selfieStatus = new HashMap<>();

  /**
   * A test puts a member's profile in quarantine ("quarantine", or "selfie_quarantine" until a
   * selfie verifies it; null lifts it): the member's calls but those of the own profile (and the
   * search filter read again with it), photos and selfie (and the long poll) are answered with that
   * error_code.
   */
  private final Map<Integer, String> quarantines = new HashMap<>();

  public synchronized void setQuarantine(int memberId, String quarantine) {
    quarantines.put(memberId, quarantine);
  }

  private String quarantined(Member me, String service, String task) {
    List<String> open = List.of("Member", "Search/GetSearchParams", "MemberPhotos", "MemberPhotosSelfie", "LongPolling");
    return open.contains(service) || open.contains(service + "/" + task) ? null : quarantines.get(me.id);
  }

  /** The picture a member uploaded that the photo URL [path] names, else null. */
  public synchronized byte[] uploadedPhoto(String path) {
    return uploadedPhotos.get(path.replaceAll("(_full|_crop|_small)?\\.jpg$", ""));
  }

  /** The selfie member [memberId] sent, else null; a test's moderators pass or decline it with [status]. */
  public synchronized byte[] selfie(int memberId) {
    return selfies.get(memberId);
  }

  public synchronized void setSelfieStatus(int memberId, String status) {
    selfieStatus.put(memberId, status);
  }

  // the phone verification: the dial codes offered; the code last sent to each member's number
  // {number, code}; the numbers confirmed (member id -> number)
  private static final List<Map<String, String>> COUNTRY_PHONE_CODES = List.of(
      Map.of("country_code", "DE", "name", "Germany", "phone_code", "+49"),
      Map.of("country_code", "FR", "name", "France", "phone_code", "+33"),
      Map.of("country_code", "PE", "name", "Peru", "phone_code", "+51"),
      Map.of("country_code", "GB", "name", "United Kingdom", "phone_code", "+44"),
      Map.of("country_code", "US", "name", "United States", "phone_code", "+1"));
  private final Map<Integer, String[]> phoneCodes = new HashMap<>();
  public final Map<Integer, String> verifiedPhones = new HashMap<>();
  // the confirm-e-mail popup: the code last sent to each member's e-mail {e-mail, code}; the
  // e-mails confirmed (member id -> e-mail)
  private final Map<Integer, String[]> emailCodes = new HashMap<>();
  public final Map<Integer, String> confirmedEmails = new HashMap<>();
  // the members whose Google account is verified, and the coins that gives
  private static final int GOOGLE_CONNECT_COINS = 20;
  private final Set<Integer> googleVerified = new java.util.HashSet<>();

  // the languages a member may speak; the common ones are shown first
  private static final List<Map<String, Object>> SPEAK_LANGUAGES = List.of(
      Map.of("id", 1, "title", "English", "is_top", true), Map.of("id", 2, "title", "German", "is_top", true),
      Map.of("id", 3, "title", "French", "is_top", true), Map.of("id", 4, "title", "Polish", "is_top", false),
      Map.of("id", 5, "title", "Spanish", "is_top", false), Map.of("id", 6, "title", "Italian", "is_top", false));
  // the highlighted (bold) member: its price in coins and the days one purchase gives
  private static final int HIGHLIGHT_COINS = 7, HIGHLIGHT_DAYS = 1;
  // my profile's editable properties by id: how each is edited (keys of the app's dictionary)
  private static final Map<String, Map<String, Object>> PROPERTY_DICTIONARY = new LinkedHashMap<>();
  private static final List<Map<String, Object>> REGIONS = List.of(
      Map.of("id", 1, "title", "Berlin"), Map.of("id", 2, "title", "Paris"), Map.of("id", 3, "title", "Warsaw"));
  static {
    List<Double> heights = new ArrayList<>();
    List<String> heightTitles = new ArrayList<>();
    for (int h = 150; h <= 210; h += 5) { heights.add((double) h); heightTitles.add(h + " cm"); }
    PROPERTY_DICTIONARY.put("height", Map.of("title", "Height", "type", "dimension", "values", heights, "titles", heightTitles, "selected_index", 4));
    PROPERTY_DICTIONARY.put("smoking", Map.of("title", "Smoking", "type", "single", "items",
        List.of(choice(1, "No", null), choice(2, "Sometimes", null), choice(3, "Yes", null))));
    PROPERTY_DICTIONARY.put("country_born", Map.of("title", "Country of birth", "type", "single", "is_required", true, "items",
        List.of(choice(1, "Germany", "DE"), choice(2, "France", "FR"), choice(3, "Poland", "PL"))));
    PROPERTY_DICTIONARY.put("food_type", Map.of("title", "Food", "type", "multiple", "min_count", 1, "max_count", 2, "items",
        List.of(choice(1, "Vegan", null), choice(2, "Vegetarian", null), choice(3, "Fish", null), choice(4, "Meat", null))));
    // birthdays of members 18 to 90 years old, in ms
    PROPERTY_DICTIONARY.put("birthday", Map.of("title", "Birthday", "type", "date", "value", 631152000000L,
        "min_date", -1262304000000L, "max_date", 1735689600000L));
    PROPERTY_DICTIONARY.put("location", Map.of("title", "Region", "type", "location"));
    PROPERTY_DICTIONARY.put("name_international", Map.of("title", "Name in Latin letters", "type", "text"));
    PROPERTY_DICTIONARY.put("agree_languages_international", Map.of("title", "Languages I agree to", "type", "multiple", "min_count", 1, "max_count", 5,
        "items", List.of(choice(1, "English", "en"), choice(2, "German", "de"), choice(3, "French", "fr"), choice(4, "Polish", "pl"), choice(5, "Spanish", "es"))));
  }

  private static Map<String, Object> choice(int id, String title, String key) {
    Map<String, Object> c = new LinkedHashMap<>(Map.of("id", id, "title", title));
    if (key != null) c.put("key", key);
    return c;
  }

  /** The member's properties as my profile reads them: each with its chosen items, text or date. */
  private static List<Map<String, Object>> myProperties(Member me) {
    List<Map<String, Object>> list = new ArrayList<>();
    me.properties.forEach((id, values) -> {
      Map<String, Object> d = PROPERTY_DICTIONARY.get(id);
      Map<String, Object> p = new LinkedHashMap<>(Map.of("id", id, "title", d.get("title")));
      switch ((String) d.get("type")) {
        case "text": p.put("type", "text"); p.put("text", values.isEmpty() ? "" : values.get(0)); break;
        case "date": p.put("type", "date"); if (!values.isEmpty()) p.put("timestamp", Long.parseLong(values.get(0))); break;
        case "dimension": {
          p.put("type", "dimension");
          int i = ((List<?>) d.get("values")).indexOf(Double.parseDouble(values.get(0)));
          p.put("items", List.of(Map.of("id", (int) Double.parseDouble(values.get(0)), "title", ((List<?>) d.get("titles")).get(i))));
          break;
        }
        default: {
          String type = (String) d.get("type");
          p.put("type", type.equals("multiple") ? "items" : type);
          List<?> choices = type.equals("location") ? REGIONS : (List<?>) d.get("items");
          p.put("items", choices.stream().map(c -> (Map<?, ?>) c).filter(c -> values.contains(String.valueOf(c.get("id")))).toList());
        }
      }
      list.add(p);
    });
    return list;
  }

  /** Why values do not fit a property of the dictionary; null when they do. */
  private static String propertyProblem(Map<String, Object> d, List<String> values) {
    String type = (String) d.get("type");
    if (type.equals("text")) return values.size() == 1 ? null : "One text";
    if (type.equals("date")) {
      long t;
      try { t = Long.parseLong(values.size() == 1 ? values.get(0) : ""); } catch (NumberFormatException e) { return "Not a date"; }
      return t < (long) d.get("min_date") || t > (long) d.get("max_date") ? "Date out of range" : null;
    }
    if (type.equals("dimension")) {
      try { return values.size() == 1 && ((List<?>) d.get("values")).contains(Double.parseDouble(values.get(0))) ? null : "No such value"; }
      catch (NumberFormatException e) { return "No such value"; }
    }
    List<?> choices = type.equals("location") ? REGIONS : (List<?>) d.get("items");
    Set<String> ids = new LinkedHashSet<>();
    for (Object c : choices) ids.add(String.valueOf(((Map<?, ?>) c).get("id")));
    if (!ids.containsAll(values)) return "No such choice";
    if (type.equals("multiple")) {
      return values.size() < (int) d.get("min_count") || values.size() > (int) d.get("max_count") ? "Choose " + d.get("min_count") + " to " + d.get("max_count") : null;
    }
    return values.size() == 1 ? null : "Choose one";
  }

  /** What me may do in the chat with other: {chat_status, its message}. */
  private String[] chatStatus(Member me, Member other) {
    if (other.blocked.contains(me.id)) return new String[] {"blocked", other.name + " does not receive your messages"};
    if (other.chatForCoins && !me.openChats.contains(other.id)) return new String[] {"chat_for_coins", "Open the chat with " + other.name + " for " + OPEN_CHAT_COINS + " coins"};
    return new String[] {"full_access", ""};
  }

  private static String date(long time) {
    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ROOT);
    format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
    return format.format(new java.util.Date(time)) + "GMT";
  }

  private static Map<String, Object> restriction(int gender, int lookGender, int ageFrom, int ageTo) {
    return Map.of("gender", gender, "look_gender", lookGender, "age_from", ageFrom, "age_to", ageTo);
  }

  private static Map<String, Object> ok(Object... keyValues) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("status", "success");
    for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
    return m;
  }

  private static Map<String, Object> error(String message, String code) {
    Map<String, Object> m = ok("error", message, "error_code", code);
    m.put("status", "error");
    return m;
  }

  private static int num(Map<String, String> f, String key) {
    try {
      return Integer.parseInt(f.getOrDefault(key, ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static Map<String, String> form(String body) {
    Map<String, String> f = new LinkedHashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return f;
  }

  /** Text parts become fields; a file part's field holds its bytes as ISO-8859-1 text. */
  private static Map<String, String> multipart(byte[] body, String type) {
    Map<String, String> f = new LinkedHashMap<>();
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
    for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
      int name = part.indexOf("name=\""), head = part.indexOf("\r\n\r\n");
      if (name < 0 || head < 0) continue;
      String value = part.substring(head + 4);
      f.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
    }
    return f;
  }
}
