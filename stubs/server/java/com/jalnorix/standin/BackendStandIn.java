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
    static class ForumPost { int Id; String Title; int Forum, Type; }
    static class User {
        int UserId, Level, Point, Gold, UnreadPrivateMessageCount, UnreadSystemMessageCount;
        String AccessKey, Nickname, Avatar;
        boolean checkedIn;
        long day = -1;
        List<ForumPost> Articles = new ArrayList<>(), CommentArticles = new ArrayList<>(), Messages = new ArrayList<>(), Forum = new ArrayList<>();
    }
    static class PortalArticle { int id, tag; long time; String title, author = "苍翼小编", video = "", text = "本文为苍翼之刃官方内容，欢迎在评论区交流。"; }
    static class Comment { int id, articleId, floor, userId, votes; long time; String body; Set<Integer> voters = new HashSet<>(); }
    static class Slider { String Url, Slider, Title; }
    static class Gift { int Id, Remain; String Title; }
    static class MallItem { int Id, Gold, Point, RemainCount, Type; String Title, Img, Descript; }
    static class MallCategory { String Name; List<MallItem> Items; }
    static class Address { int Id, User; String Name, Phone, Address; }
    static class Order { int Id, User, Item; long Time; String Address = ""; }
    static class Data {
        List<String> tags; List<User> users; List<PortalArticle> articles; List<Comment> comments; Slider OpenScreen; List<Slider> Sliders, mallSliders;
        List<ForumPost> forum; List<Gift> gifts; List<MallCategory> mall; List<Address> addresses; List<Order> orders;
    }
    static class Request {
        HttpExchange exchange; Map<String, String> params; User user; Matcher matcher;
        String param(String key) { return params.getOrDefault(key, ""); }
        int intParam(String key, int fallback) { try { return Integer.parseInt(param(key)); } catch (NumberFormatException e) { return fallback; } }
        int group(int n) { return Integer.parseInt(matcher.group(n)); }
    }
    interface Handler { Object handle(Request req) throws IOException; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String[] ACCESS_KEYS = load().users.stream().map(u -> u.AccessKey).toArray(String[]::new);
    static final String IMG = "http://img.portal.example/", PAGE = "http://api.gamesite.example/article/";
    static byte[] png;

    final Data data = load();
    final HttpServer server;
    final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    volatile boolean offline;

    static Data load() {
        Data data = GSON.fromJson(new InputStreamReader(BackendStandIn.class.getResourceAsStream("/standin-data.json"), UTF_8), Data.class);
        for (User user : data.users) if (user.checkedIn) user.day = LocalDate.now().toEpochDay();
        data.articles.sort((a, b) -> Long.compare(b.time, a.time));
        return data;
    }

    public static BackendStandIn start() {
        BackendStandIn standIn = new BackendStandIn(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + standIn.port());
        return standIn;
    }

    public static void main(String[] args) {
        BackendStandIn standIn = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + standIn.port());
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

    void route(String hostPath, Handler handler) { routes.put(Pattern.compile(hostPath), handler); }

    void routes() {
        String bbs = "api\\.bbs\\.portal\\.example", mall = "mall\\.portal\\.example/Mall";
        route("api\\.portal\\.example/index\\.php", req -> req.param("a").equals("search") ? search(req) : list(req));
        route("api\\.gamesite\\.example/article/(\\d+)", req -> page(req, req.group(1)));
        route("img\\.portal\\.example/.*", req -> png());
        route("cyzr\\.helper\\.example/banner", req -> map("OpenScreen", data.OpenScreen, "Sliders", data.Sliders));
        route("cyzr\\.helper\\.example/gifts", req -> map("List", data.gifts));
        route(bbs + "/Post", req -> map("CommentCount", comments(req.intParam("aid", 0)).size()));
        route(bbs + "/MainSite/(\\d+)", this::comments);
        route(bbs + "/Post/(\\d+)", this::reply);
        route(bbs + "/Post/Vote/r?(\\d+)", this::vote);
        route(bbs + "/User/(Login|Info)", req -> info(req.user, 0, ""));
        route(bbs + "/User/Checkin", this::checkin);
        route(bbs + "/User/OpenLogin", this::openLogin);
        route(bbs + "/Forum/(\\d+)/Articles", req -> list(data.forum.stream().filter(a -> a.Forum == req.group(1)
                && (req.param("type").isEmpty() || a.Type == req.intParam("type", 0)))));
        route(bbs + "/User/(\\d+)/(Articles|CommentArticles|Messages|Forum)", this::userList);
        route(bbs + "/Checkin", req -> checkinPage(byKey(req.param("ak"))));
        route(bbs + "/Article/(\\d+)", req -> page(req, req.group(1)));
        route("passport\\.portal\\.example/Auth/ChannelLogin", req -> html("登录", "<a id=\"ok\" href=\""
                + (req.param("bu").isEmpty() ? "tq://qqloginok/accesskey" : req.param("bu")).replace("accesskey", data.users.get(0).AccessKey)
                + "\">以 " + data.users.get(0).Nickname + " 的账号登录</a>"));
        route("passport\\.portal\\.example/Auth/Register", req -> html("注册", "<form>账号 <input name=\"u\"> 密码 <input name=\"p\" type=\"password\"> <button>注册</button></form>"));
        route("client\\.games\\.example/gamelist", req -> html("好友与游戏", "游戏 " + req.param("gameId") + "：苍翼之刃" + (byKey(req.param("ak")) == null ? "" : "，" + byKey(req.param("ak")).Nickname)));
        route("client\\.games\\.example/forum", req -> html("论坛", data.forum.stream().filter(a -> ("" + a.Forum).equals(req.param("forumId")))
                .map(a -> "<p>" + a.Title + "</p>").collect(Collectors.joining())));
        route(mall + "/Types", req -> map("Types", data.mall, "Sliders", data.mallSliders));
        route(mall + "/Item/(\\d+)", req -> item(req.group(1)));
        route(mall + "/Exchange", this::exchange);
        route(mall + "/Orders", req -> map("List", req.user == null ? List.of() : data.orders.stream().filter(o -> o.User == req.user.UserId)
                .sorted((a, b) -> Long.compare(b.Time, a.Time)).skip(Math.max(0, req.intParam("page", 0)) * 10L).limit(10).map(o -> {
                    MallItem item = item(o.Item);
                    return map("Id", o.Id, "Title", item.Title, "Gold", item.Gold, "Point", item.Point, "Time", "" + o.Time, "Address", o.Address);
                }).collect(Collectors.toList())));
        route(mall + "/Address", this::address);
    }

    void handle(HttpExchange exchange) throws IOException {
        Object result;
        try {
            result = offline ? 503 : route(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            result = 500;
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (result == null) result = 404;
        if (result instanceof Integer) {
            code = (Integer) result;
            body = ("" + code).getBytes();
            type = "text/plain";
        } else if (result instanceof byte[]) {
            body = (byte[]) result;
            type = "image/png";
        } else if (result instanceof String) {
            body = ((String) result).getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = GSON.toJson(result).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    synchronized Object route(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        Request req = new Request();
        req.exchange = exchange;
        req.params = parse(uri.getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) req.params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
        req.user = byKey(exchange.getRequestHeaders().getFirst("AccessKey"));
        for (Map.Entry<Pattern, Handler> entry : routes.entrySet()) {
            req.matcher = entry.getKey().matcher(host + uri.getPath());
            if (req.matcher.matches()) return entry.getValue().handle(req);
        }
        return 404;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = img.getGraphics();
            graphics.setColor(new Color(0x3F7FBF));
            graphics.fillRect(0, 0, 16, 16);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static boolean checked(User user) { return user.day == LocalDate.now().toEpochDay(); }

    User byKey(String key) {
        for (User user : data.users) if (user.AccessKey.equals(key)) return user;
        return null;
    }

    User byId(int id) {
        for (User user : data.users) if (user.UserId == id) return user;
        return null;
    }

    PortalArticle article(int id) {
        for (PortalArticle article : data.articles) if (article.id == id) return article;
        return null;
    }

    MallItem item(int id) {
        for (MallCategory category : data.mall) for (MallItem item : category.Items) if (item.Id == id) return item;
        return null;
    }

    Map<String, Object> info(PortalArticle article, boolean img) {
        return map("id", "" + article.id, "title", article.title, "posttime", "" + article.time, "img", img ? IMG + "art/" + article.id + ".png" : "",
                "url", PAGE + article.id, "videoweburl", article.video, "author", article.author);
    }

    Object list(Request req) {
        List<PortalArticle> all = data.articles.stream().filter(a -> data.tags.get(a.tag).equals(req.param("tag"))
                && (!req.param("list").equals("video") || !a.video.isEmpty())).collect(Collectors.toList());
        long last = req.intParam("lasttime", 0);
        return map("count", all.size(), "posts", all.stream().filter(a -> last <= 0 || a.time < last).limit(10)
                .map(a -> info(a, req.param("img").equals("1"))).collect(Collectors.toList()));
    }

    Object search(Request req) {
        return map("posts", data.articles.stream().filter(a -> a.title.contains(req.param("keyword"))).skip(Math.max(0, req.intParam("page", 1) - 1) * 10L)
                .limit(10).map(a -> info(a, true)).collect(Collectors.toList()));
    }

    Object page(Request req, int id) {
        PortalArticle article = article(id);
        String title = article != null ? article.title : null;
        for (ForumPost post : data.forum) if (post.Id == id) title = post.Title;
        if (title == null) return 404;
        boolean img = !"off".equals(req.exchange.getRequestHeaders().getFirst("img"));
        String url = "http://" + req.matcher.group(0).replaceAll("/.*", "") + req.exchange.getRequestURI().getPath();
        String text = article != null ? article.text : "论坛帖子：" + title;
        return map("html", html(title, (article != null ? "<p class=\"meta\">" + article.author + "</p>" : "") + (img ? "<img src=\"" + IMG + "art/" + id + ".png\">" : "")
                + "<p>" + text + "</p>"), "baseUrl", url, "title", title, "sharetext", text, "shareimg", IMG + "art/" + id + ".png",
                "id", "" + id, "status", "1", "author", article != null ? article.author : "", "posttime", "" + (article != null ? article.time : 0));
    }

    List<Comment> comments(int article) {
        return data.comments.stream().filter(c -> c.articleId == article).collect(Collectors.toList());
    }

    Map<String, Object> replay(Comment comment, User me) {
        User author = byId(comment.userId);
        return map("Id", "r" + comment.id, "Author", map("Id", author.UserId, "Avatar", author.Avatar, "Nickname", author.Nickname),
                "IsSelf", me != null && me.UserId == comment.userId, "Body", comment.body, "VoteGoodCount", comment.votes + comment.voters.size(),
                "UserVoteGood", me != null && comment.voters.contains(me.UserId), "Floor", comment.floor, "LastUpdateTimeStamp", "" + comment.time);
    }

    Object comments(Request req) {
        int id = req.group(1), count = req.intParam("count", 20), fromFloor = req.intParam("bf", -1), toFloor = req.intParam("ef", -1);
        PortalArticle article = article(id);
        List<Comment> all = comments(id);
        Stream<Comment> stream = all.stream();
        if (req.param("order").equals("2")) stream = stream.sorted((x, y) -> x.votes + x.voters.size() != y.votes + y.voters.size()
                ? y.votes + y.voters.size() - x.votes - x.voters.size() : y.floor - x.floor);
        else stream = stream.filter(c -> (fromFloor < 0 || c.floor >= fromFloor) && (toFloor < 0 || c.floor <= toFloor)).sorted((x, y) -> y.floor - x.floor);
        return map("ArticleId", id, "ArticleName", article == null ? "" : article.title, "TopicId", 10469, "CommentCount", all.size(),
                "ArticleComments", stream.limit(count).map(c -> replay(c, req.user)).collect(Collectors.toList()));
    }

    Object reply(Request req) {
        PortalArticle article = article(req.group(1));
        if (req.user == null) return map("Reason", "请先登录");
        if (article == null) return map("Reason", "文章不存在");
        if (req.param("Body").trim().isEmpty()) return map("Reason", "内容不能为空");
        Comment comment = new Comment();
        comment.id = data.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        comment.articleId = article.id;
        comment.floor = comments(article.id).stream().mapToInt(x -> x.floor).max().orElse(0) + 1;
        comment.userId = req.user.UserId;
        comment.body = req.param("Body");
        comment.time = now();
        data.comments.add(comment);
        if (req.user.CommentArticles.stream().noneMatch(x -> x.Id == article.id)) {
            ForumPost commented = new ForumPost();
            commented.Id = article.id;
            commented.Title = article.title;
            req.user.CommentArticles.add(0, commented);
        }
        return map("Result", replay(comment, req.user));
    }

    Object vote(Request req) {
        Comment comment = data.comments.stream().filter(x -> x.id == req.group(1)).findFirst().orElse(null);
        if (req.user == null || comment == null) return map("Ok", false);
        if (req.param("type").equals("1")) comment.voters.add(req.user.UserId);
        else comment.voters.remove(req.user.UserId);
        return map("Ok", true, "Result", map("UserVoteGood", comment.voters.contains(req.user.UserId), "VoteGoodCount", comment.votes + comment.voters.size()));
    }

    Object info(User user, int code, String text) {
        if (user == null) return map("ResultCode", 1, "ResultDescripts", "请先登录");
        return map("ResultCode", code, "ResultDescripts", text, "AccessKey", user.AccessKey, "UserId", user.UserId, "Nickname", user.Nickname,
                "Avatar", user.Avatar, "Level", user.Level, "Point", user.Point, "Gold", user.Gold, "HasCheckin", checked(user),
                "UnreadPrivateMessageCount", user.UnreadPrivateMessageCount, "UnreadSystemMessageCount", user.UnreadSystemMessageCount);
    }

    Object checkin(Request req) {
        if (req.user == null || checked(req.user)) return info(req.user, 2, "今天已签到");
        req.user.day = LocalDate.now().toEpochDay();
        req.user.Point += 5;
        return info(req.user, 0, "签到成功，积分+5");
    }

    final Map<String, User> open = new HashMap<>();

    Object openLogin(Request req) {
        if (req.param("Channel").isEmpty() || req.param("ChannelId").isEmpty() || req.param("Token1").isEmpty()) return map("ResultCode", 1, "ResultDescripts", "登录失败");
        User user = open.get(req.param("Channel") + "/" + req.param("ChannelId"));
        if (user == null) {
            user = new User();
            user.UserId = data.users.stream().mapToInt(x -> x.UserId).max().orElse(0) + 1;
            user.Nickname = req.param("Channel") + "用户" + user.UserId;
            user.Avatar = IMG + "avatar/" + user.UserId + ".png";
            user.Level = 1;
            data.users.add(user);
            open.put(req.param("Channel") + "/" + req.param("ChannelId"), user);
        }
        user.AccessKey = "ak-open-" + UUID.randomUUID().toString().substring(0, 8);
        return info(user, 0, "");
    }

    Object userList(Request req) {
        User user = req.group(1) == 0 ? req.user : byId(req.group(1));
        if (user == null) return map("List", List.of());
        String name = req.matcher.group(2);
        return list((name.equals("Articles") ? user.Articles : name.equals("Messages") ? user.Messages : name.equals("Forum") ? user.Forum : user.CommentArticles).stream());
    }

    static Object list(Stream<ForumPost> posts) {
        return map("List", posts.map(a -> map("Id", a.Id, "Title", a.Title)).collect(Collectors.toList()));
    }

    Object checkinPage(User user) {
        return html("签到", user == null ? "请先登录" : user.Nickname + (checked(user) ? "：今天已签到" : "：今天还未签到") + "，积分 " + user.Point);
    }

    Object exchange(Request req) {
        MallItem item = item(req.intParam("Id", 0));
        if (req.user == null) return map("ResultCode", 1, "ResultDescripts", "请先登录");
        if (item == null) return map("ResultCode", 2, "ResultDescripts", "商品不存在");
        if (item.RemainCount <= 0) return map("ResultCode", 3, "ResultDescripts", "已兑完");
        Address address = data.addresses.stream().filter(x -> x.User == req.user.UserId && x.Id == req.intParam("AddressId", 0)).findFirst().orElse(null);
        if (item.Type == 1 && address == null) return map("ResultCode", 4, "ResultDescripts", "请选择收货地址");
        if (req.user.Point < item.Point || req.user.Gold < item.Gold) return map("ResultCode", 5, "ResultDescripts", "积分或金币不足");
        req.user.Point -= item.Point;
        req.user.Gold -= item.Gold;
        item.RemainCount--;
        Order order = new Order();
        order.Id = data.orders.stream().mapToInt(x -> x.Id).max().orElse(0) + 1;
        order.User = req.user.UserId;
        order.Item = item.Id;
        order.Time = now();
        if (item.Type == 1) order.Address = address.Name + " " + address.Phone + " " + address.Address;
        data.orders.add(order);
        return map("ResultCode", 0, "ResultDescripts", "兑换成功");
    }

    Object address(Request req) {
        if (req.user != null && req.exchange.getRequestMethod().equals("POST")) {
            Address address = new Address();
            address.Id = data.addresses.stream().mapToInt(x -> x.Id).max().orElse(0) + 1;
            address.User = req.user.UserId;
            address.Name = req.param("Name");
            address.Phone = req.param("Phone");
            address.Address = req.param("Address");
            data.addresses.add(address);
        }
        return map("List", data.addresses.stream().filter(a -> req.user != null && a.User == req.user.UserId)
                .map(a -> map("Id", a.Id, "Name", a.Name, "Phone", a.Phone, "Address", a.Address)).collect(Collectors.toList()));
    }
}
