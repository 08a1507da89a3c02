// Stand-in for the app's servers (portal, article pages, BBS, sign-in, mall, banner, images): not the real ones.
package com.jalnorix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {
    static class A { int Id; String Title; int Forum, Type; }
    static class U {
        int UserId, Level, Point, Gold, UnreadPrivateMessageCount, UnreadSystemMessageCount;
        String AccessKey, Nickname, Avatar;
        boolean checkedIn;
        long day = -1;
        List<A> Articles = new ArrayList<>(), CommentArticles = new ArrayList<>(), Messages = new ArrayList<>(), Forum = new ArrayList<>();
    }
    static class P { int id, g; long t; String ti, au = "苍翼小编", v = "", p = "本文为苍翼之刃官方内容，欢迎在评论区交流。"; }
    static class C { int id, a, f, u, g; long t; String b; Set<Integer> vu = new HashSet<>(); }
    static class S { String Url, Slider, Title; }
    static class Gift { int Id, Remain; String Title; }
    static class MI { int Id, Gold, Point, RemainCount, Type; String Title, Img, Descript; }
    static class MT { String Name; List<MI> Items; }
    static class Ad { int Id, User; String Name, Phone, Address; }
    static class O { int Id, User, Item; long Time; String Address = ""; }
    static class D {
        List<String> tags; List<U> users; List<P> articles; List<C> comments; S OpenScreen; List<S> Sliders, mallSliders;
        List<A> forum; List<Gift> gifts; List<MT> mall; List<Ad> addresses; List<O> orders;
    }
    static class Q {
        HttpExchange x; Map<String, String> p; U u; Matcher m;
        String p(String k) { return p.getOrDefault(k, ""); }
        int i(String k, int d) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return d; } }
        int g(int n) { return Integer.parseInt(m.group(n)); }
    }
    interface H { Object h(Q q) throws IOException; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String[] ACCESS_KEYS = load().users.stream().map(u -> u.AccessKey).toArray(String[]::new);
    static final String IMG = "http://img.portal.example/", PAGE = "http://api.gamesite.example/article/";
    static byte[] png;

    final D d = load();
    final HttpServer server;
    final Map<Pattern, H> routes = new LinkedHashMap<>();
    volatile boolean offline;

    static D load() {
        D d = GSON.fromJson(new InputStreamReader(BackendStandIn.class.getResourceAsStream("/standin-data.json"), UTF_8), D.class);
        for (U u : d.users) if (u.checkedIn) u.day = LocalDate.now().toEpochDay();
        d.articles.sort((a, b) -> Long.compare(b.t, a.t));
        return d;
    }

    public static BackendStandIn start() {
        BackendStandIn s = new BackendStandIn(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + s.port());
        return s;
    }

    public static void main(String[] args) {
        BackendStandIn s = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + s.port());
    }

    BackendStandIn(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        routes();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    public void setOffline(boolean offline) { this.offline = offline; }

    void r(String hostPath, H h) { routes.put(Pattern.compile(hostPath), h); }

    void routes() {
        String bbs = "api\\.bbs\\.portal\\.example", mall = "mall\\.portal\\.example/Mall";
        r("api\\.portal\\.example/index\\.php", q -> q.p("a").equals("search") ? search(q) : list(q));
        r("api\\.gamesite\\.example/article/(\\d+)", q -> page(q, q.g(1)));
        r("img\\.portal\\.example/.*", q -> png());
        r("cyzr\\.helper\\.example/banner", q -> m("OpenScreen", d.OpenScreen, "Sliders", d.Sliders));
        r("cyzr\\.helper\\.example/gifts", q -> m("List", d.gifts));
        r(bbs + "/Post", q -> m("CommentCount", comments(q.i("aid", 0)).size()));
        r(bbs + "/MainSite/(\\d+)", this::comments);
        r(bbs + "/Post/(\\d+)", this::reply);
        r(bbs + "/Post/Vote/r?(\\d+)", this::vote);
        r(bbs + "/User/(Login|Info)", q -> info(q.u, 0, ""));
        r(bbs + "/User/Checkin", this::checkin);
        r(bbs + "/User/OpenLogin", this::openLogin);
        r(bbs + "/Forum/(\\d+)/Articles", q -> list(d.forum.stream().filter(a -> a.Forum == q.g(1)
                && (q.p("type").isEmpty() || a.Type == q.i("type", 0)))));
        r(bbs + "/User/(\\d+)/(Articles|CommentArticles|Messages|Forum)", this::userList);
        r(bbs + "/Checkin", q -> html("签到", q.u == null ? "请先登录" : q.u.Nickname + (checked(q.u) ? "：今天已签到" : "：今天还未签到")
                + (q.u == null ? "" : "，积分 " + q.u.Point)));
        r(bbs + "/Article/(\\d+)", q -> page(q, q.g(1)));
        r("passport\\.portal\\.example/Auth/ChannelLogin", q -> html("登录", "<a id=\"ok\" href=\""
                + (q.p("bu").isEmpty() ? "tq://qqloginok/accesskey" : q.p("bu")).replace("accesskey", d.users.get(0).AccessKey)
                + "\">以 " + d.users.get(0).Nickname + " 的账号登录</a>"));
        r("passport\\.portal\\.example/Auth/Register", q -> html("注册", "<form>账号 <input name=\"u\"> 密码 <input name=\"p\" type=\"password\"> <button>注册</button></form>"));
        r("client\\.games\\.example/gamelist", q -> html("好友与游戏", "游戏 " + q.p("gameId") + "：苍翼之刃" + (byKey(q.p("ak")) == null ? "" : "，" + byKey(q.p("ak")).Nickname)));
        r("client\\.games\\.example/forum", q -> html("论坛", d.forum.stream().filter(a -> ("" + a.Forum).equals(q.p("forumId")))
                .map(a -> "<p>" + a.Title + "</p>").collect(Collectors.joining())));
        r(mall + "/Types", q -> m("Types", d.mall, "Sliders", d.mallSliders));
        r(mall + "/Item/(\\d+)", q -> item(q.g(1)));
        r(mall + "/Exchange", this::exchange);
        r(mall + "/Orders", q -> m("List", q.u == null ? List.of() : d.orders.stream().filter(o -> o.User == q.u.UserId)
                .sorted((a, b) -> Long.compare(b.Time, a.Time)).skip(Math.max(0, q.i("page", 0)) * 10L).limit(10).map(o -> {
                    MI i = item(o.Item);
                    return m("Id", o.Id, "Title", i.Title, "Gold", i.Gold, "Point", i.Point, "Time", "" + o.Time, "Address", o.Address);
                }).collect(Collectors.toList())));
        r(mall + "/Address", this::address);
    }

    void handle(HttpExchange x) throws IOException {
        Object r;
        try {
            r = offline ? 503 : route(x);
        } catch (Exception e) {
            e.printStackTrace();
            r = 500;
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] b;
        if (r == null) r = 404;
        if (r instanceof Integer) {
            code = (Integer) r;
            b = ("" + code).getBytes();
            type = "text/plain";
        } else if (r instanceof byte[]) {
            b = (byte[]) r;
            type = "image/png";
        } else if (r instanceof String) {
            b = ((String) r).getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            b = GSON.toJson(r).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    synchronized Object route(HttpExchange x) throws IOException {
        URI uri = x.getRequestURI();
        String host = uri.getHost();
        if (host == null) host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        Q q = new Q();
        q.x = x;
        q.p = parse(uri.getRawQuery());
        if (x.getRequestMethod().equals("POST")) q.p.putAll(parse(new String(x.getRequestBody().readAllBytes(), UTF_8)));
        q.u = byKey(x.getRequestHeaders().getFirst("AccessKey"));
        for (Map.Entry<Pattern, H> e : routes.entrySet()) {
            q.m = e.getKey().matcher(host + uri.getPath());
            if (q.m.matches()) return e.getValue().h(q);
        }
        return 404;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> p = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return p;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(0x3F7FBF));
            g.fillRect(0, 0, 16, 16);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static boolean checked(U u) { return u.day == LocalDate.now().toEpochDay(); }

    U byKey(String key) {
        for (U u : d.users) if (u.AccessKey.equals(key)) return u;
        return null;
    }

    U byId(int id) {
        for (U u : d.users) if (u.UserId == id) return u;
        return null;
    }

    P article(int id) {
        for (P a : d.articles) if (a.id == id) return a;
        return null;
    }

    MI item(int id) {
        for (MT t : d.mall) for (MI i : t.Items) if (i.Id == id) return i;
        return null;
    }

    Map<String, Object> info(P a, boolean img) {
        return m("id", "" + a.id, "title", a.ti, "posttime", "" + a.t, "img", img ? IMG + "art/" + a.id + ".png" : "",
                "url", PAGE + a.id, "videoweburl", a.v, "author", a.au);
    }

    Object list(Q q) {
        List<P> all = d.articles.stream().filter(a -> d.tags.get(a.g).equals(q.p("tag"))
                && (!q.p("list").equals("video") || !a.v.isEmpty())).collect(Collectors.toList());
        long last = q.i("lasttime", 0);
        return m("count", all.size(), "posts", all.stream().filter(a -> last <= 0 || a.t < last).limit(10)
                .map(a -> info(a, q.p("img").equals("1"))).collect(Collectors.toList()));
    }

    Object search(Q q) {
        return m("posts", d.articles.stream().filter(a -> a.ti.contains(q.p("keyword"))).skip(Math.max(0, q.i("page", 1) - 1) * 10L)
                .limit(10).map(a -> info(a, true)).collect(Collectors.toList()));
    }

    Object page(Q q, int id) {
        P a = article(id);
        String title = a != null ? a.ti : null;
        for (A f : d.forum) if (f.Id == id) title = f.Title;
        if (title == null) return 404;
        boolean img = !"off".equals(q.x.getRequestHeaders().getFirst("img"));
        String url = "http://" + q.m.group(0).replaceAll("/.*", "") + q.x.getRequestURI().getPath();
        String text = a != null ? a.p : "论坛帖子：" + title;
        return m("html", html(title, (a != null ? "<p class=\"meta\">" + a.au + "</p>" : "") + (img ? "<img src=\"" + IMG + "art/" + id + ".png\">" : "")
                + "<p>" + text + "</p>"), "baseUrl", url, "title", title, "sharetext", text, "shareimg", IMG + "art/" + id + ".png",
                "id", "" + id, "status", "1", "author", a != null ? a.au : "", "posttime", "" + (a != null ? a.t : 0));
    }

    List<C> comments(int article) {
        return d.comments.stream().filter(c -> c.a == article).collect(Collectors.toList());
    }

    Map<String, Object> replay(C c, U me) {
        U a = byId(c.u);
        return m("Id", "r" + c.id, "Author", m("Id", a.UserId, "Avatar", a.Avatar, "Nickname", a.Nickname),
                "IsSelf", me != null && me.UserId == c.u, "Body", c.b, "VoteGoodCount", c.g + c.vu.size(),
                "UserVoteGood", me != null && c.vu.contains(me.UserId), "Floor", c.f, "LastUpdateTimeStamp", "" + c.t);
    }

    Object comments(Q q) {
        int id = q.g(1), count = q.i("count", 20), bf = q.i("bf", -1), ef = q.i("ef", -1);
        P a = article(id);
        List<C> all = comments(id);
        Stream<C> s = all.stream();
        if (q.p("order").equals("2")) s = s.sorted((x, y) -> x.g + x.vu.size() != y.g + y.vu.size()
                ? y.g + y.vu.size() - x.g - x.vu.size() : y.f - x.f);
        else s = s.filter(c -> (bf < 0 || c.f >= bf) && (ef < 0 || c.f <= ef)).sorted((x, y) -> y.f - x.f);
        return m("ArticleId", id, "ArticleName", a == null ? "" : a.ti, "TopicId", 10469, "CommentCount", all.size(),
                "ArticleComments", s.limit(count).map(c -> replay(c, q.u)).collect(Collectors.toList()));
    }

    Object reply(Q q) {
        P a = article(q.g(1));
        if (q.u == null) return m("Reason", "请先登录");
        if (a == null) return m("Reason", "文章不存在");
        if (q.p("Body").trim().isEmpty()) return m("Reason", "内容不能为空");
        C c = new C();
        c.id = d.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.a = a.id;
        c.f = comments(a.id).stream().mapToInt(x -> x.f).max().orElse(0) + 1;
        c.u = q.u.UserId;
        c.b = q.p("Body");
        c.t = now();
        d.comments.add(c);
        if (q.u.CommentArticles.stream().noneMatch(x -> x.Id == a.id)) {
            A ca = new A();
            ca.Id = a.id;
            ca.Title = a.ti;
            q.u.CommentArticles.add(0, ca);
        }
        return m("Result", replay(c, q.u));
    }

    Object vote(Q q) {
        C c = d.comments.stream().filter(x -> x.id == q.g(1)).findFirst().orElse(null);
        if (q.u == null || c == null) return m("Ok", false);
        if (q.p("type").equals("1")) c.vu.add(q.u.UserId);
        else c.vu.remove(q.u.UserId);
        return m("Ok", true, "Result", m("UserVoteGood", c.vu.contains(q.u.UserId), "VoteGoodCount", c.g + c.vu.size()));
    }

    Object info(U u, int code, String text) {
        if (u == null) return m("ResultCode", 1, "ResultDescripts", "请先登录");
        return m("ResultCode", code, "ResultDescripts", text, "AccessKey", u.AccessKey, "UserId", u.UserId, "Nickname", u.Nickname,
                "Avatar", u.Avatar, "Level", u.Level, "Point", u.Point, "Gold", u.Gold, "HasCheckin", checked(u),
                "UnreadPrivateMessageCount", u.UnreadPrivateMessageCount, "UnreadSystemMessageCount", u.UnreadSystemMessageCount);
    }

    Object checkin(Q q) {
        if (q.u == null || checked(q.u)) return info(q.u, 2, "今天已签到");
        q.u.day = LocalDate.now().toEpochDay();
        q.u.Point += 5;
        return info(q.u, 0, "签到成功，积分+5");
    }

    final Map<String, U> open = new HashMap<>();

    Object openLogin(Q q) {
        if (q.p("Channel").isEmpty() || q.p("ChannelId").isEmpty() || q.p("Token1").isEmpty()) return m("ResultCode", 1, "ResultDescripts", "登录失败");
        U u = open.get(q.p("Channel") + "/" + q.p("ChannelId"));
        if (u == null) {
            u = new U();
            u.UserId = d.users.stream().mapToInt(x -> x.UserId).max().orElse(0) + 1;
            u.Nickname = q.p("Channel") + "用户" + u.UserId;
            u.Avatar = IMG + "avatar/" + u.UserId + ".png";
            u.Level = 1;
            d.users.add(u);
            open.put(q.p("Channel") + "/" + q.p("ChannelId"), u);
        }
        u.AccessKey = "ak-open-" + UUID.randomUUID().toString().substring(0, 8);
        return info(u, 0, "");
    }

    Object userList(Q q) {
        U u = q.g(1) == 0 ? q.u : byId(q.g(1));
        if (u == null) return m("List", List.of());
        String n = q.m.group(2);
        return list((n.equals("Articles") ? u.Articles : n.equals("Messages") ? u.Messages : n.equals("Forum") ? u.Forum : u.CommentArticles).stream());
    }

    static Object list(Stream<A> s) {
        return m("List", s.map(a -> m("Id", a.Id, "Title", a.Title)).collect(Collectors.toList()));
    }

    Object exchange(Q q) {
        MI i = item(q.i("Id", 0));
        if (q.u == null) return m("ResultCode", 1, "ResultDescripts", "请先登录");
        if (i == null) return m("ResultCode", 2, "ResultDescripts", "商品不存在");
        if (i.RemainCount <= 0) return m("ResultCode", 3, "ResultDescripts", "已兑完");
        Ad ad = d.addresses.stream().filter(x -> x.User == q.u.UserId && x.Id == q.i("AddressId", 0)).findFirst().orElse(null);
        if (i.Type == 1 && ad == null) return m("ResultCode", 4, "ResultDescripts", "请选择收货地址");
        i.RemainCount--;
        O o = new O();
        o.Id = d.orders.stream().mapToInt(x -> x.Id).max().orElse(0) + 1;
        o.User = q.u.UserId;
        o.Item = i.Id;
        o.Time = now();
        if (i.Type == 1) o.Address = ad.Name + " " + ad.Phone + " " + ad.Address;
        d.orders.add(o);
        return m("ResultCode", 0, "ResultDescripts", "兑换成功");
    }

    Object address(Q q) {
        if (q.u != null && q.x.getRequestMethod().equals("POST")) {
            Ad a = new Ad();
            a.Id = d.addresses.stream().mapToInt(x -> x.Id).max().orElse(0) + 1;
            a.User = q.u.UserId;
            a.Name = q.p("Name");
            a.Phone = q.p("Phone");
            a.Address = q.p("Address");
            d.addresses.add(a);
        }
        return m("List", d.addresses.stream().filter(a -> q.u != null && a.User == q.u.UserId)
                .map(a -> m("Id", a.Id, "Name", a.Name, "Phone", a.Phone, "Address", a.Address)).collect(Collectors.toList()));
    }
}
