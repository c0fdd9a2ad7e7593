package socialserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the Piano Party REST server, which can't be had here: a small HTTP server on the
 * loopback address that keeps users, posts (recordings and social posts), reactions, comments,
 * friends and notifications in memory, and answers the endpoints that the app's jobs call
 * (social/data/remote/ApiService) in the reply shapes that its models read. Every list is
 * computed from what it holds. The start command and the tests start it and point the app at
 * url() through ApiClient.SERVER_SETTING.
 * <p>
 * A request body is JSON, or multipart/form-data, whose fields are read as strings.
 * A reply is JSON with "status" (200, or the HTTP status of a refusal) and "message". Friend
 * actions ("state"): 0 send a request, 1 accept, 2 decline, 3 unfriend. Reactions: 1 like,
 * 2 love, 3 haha, 4 wow, 5 care; giving the one already given takes it back.
 */
public class SocialServer {
    private static final Gson GSON = new Gson();
    private static final String[] COUNTS = {null, "likeCount", "loveCount", "hahaCount", "wowCount", "careCount"};
    /** The reply to a name that another user has (the app's string name_taken). */
    static final String NAME_TAKEN = "This name is already taken";

    /** What the server holds; a seed (load) has the same shape. */
    static class State {
        List<User> users = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Reaction> reactions = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Friendship> friendships = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
    }

    /** profileImageStatus 0: the picture at profileUrl waits for an admin's review. */
    static class User {
        String uid, name, email, country, profileUrl = "", banReason;
        int profileImageStatus = 1;
    }

    /** A user reported by another, with the reason given. */
    static class Report {
        String uid, reporterId, reason;
    }

    /** kind "piano" for a recording, "social" for a social post; postOn as yyyy-MM-dd HH:mm:ss. */
    static class Post {
        String id, uid, kind, recName, recType, instrument, content, postOn;
        int views;
    }

    static class Reaction {
        String postId, uid;
        int type;
    }

    static class Comment {
        String postId, uid, text, postOn;
    }

    /** A friend request from one user to another, or, accepted, a friendship. */
    static class Friendship {
        String from, to;
        boolean accepted;
    }

    static class Notification {
        String uid, fromUid, name, text, postId, postOn;
        boolean piano;
    }

    /** A request the server refuses, with the HTTP status it answers. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private State state = new State();

    private SocialServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server that holds nothing, on the loopback address, on this port or, with 0, a free one. */
    public static SocialServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SocialServer social = new SocialServer(http);
        http.createContext("/", social::handle);
        http.start();
        return social;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Replaces all that the server holds with a seed: JSON in the shape of State. */
    public synchronized void load(Reader seed) {
        state = GSON.fromJson(seed, State.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JsonObject reply;
        try {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = !exchange.getRequestMethod().equals("POST") ? null
                    : type.startsWith("multipart/form-data") ? form(exchange.getRequestBody(), type)
                    : GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            synchronized (this) {
                reply = answer(path, query, body);
            }
            reply.addProperty("status", 200);
            if (!reply.has("message")) {
                reply.addProperty("message", "ok");
            }
        } catch (Refusal | NumberFormatException | JsonParseException refused) {
            status = refused instanceof Refusal ? ((Refusal) refused).status : 400;
            reply = new JsonObject();
            reply.addProperty("status", status);
            reply.addProperty("message", refused.getMessage());
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, JsonObject body) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "loadbaninfo": {
                User user = user(need(query, "userId"));
                boolean banned = user != null && user.banReason != null;
                JsonObject banInfo = new JsonObject();
                banInfo.addProperty("userId", banned ? user.uid : "");
                banInfo.addProperty("reason", banned ? user.banReason : "");
                reply.add("banInfo", banInfo);
                return reply;
            }
            case "loadprofileinfo": {
                String uid = need(query, "userId");
                User user = user(uid);
                JsonObject profile = user == null ? new JsonObject() : GSON.toJsonTree(user).getAsJsonObject();
                profile.addProperty("uid", uid);
                // A user that the server does not know has no name: the app asks to sign in again.
                profile.addProperty("name", user == null ? "" : user.name);
                reply.add("profile", profile);
                return reply;
            }
            case "loadfriends": {
                String uid = need(query, "uid");
                JsonObject result = new JsonObject();
                result.add("friends", GSON.toJsonTree(state.friendships.stream()
                        .filter(f -> f.accepted && (f.from.equals(uid) || f.to.equals(uid)))
                        .map(f -> summary(f.from.equals(uid) ? f.to : f.from)).collect(Collectors.toList())));
                result.add("requests", GSON.toJsonTree(state.friendships.stream()
                        .filter(f -> !f.accepted && f.to.equals(uid))
                        .map(f -> summary(f.from)).collect(Collectors.toList())));
                reply.add("result", result);
                return reply;
            }
            case "performaction":
                reply.addProperty("message", friendAction(need(body, "state"), need(body, "currentUid"), need(body, "targetUid")));
                return reply;
            case "getpianotopusers": {
                String uid = need(query, "uid");
                List<JsonObject> users = state.users.stream().map(this::topUser)
                        .sorted(Comparator.comparingInt((JsonObject u) -> -u.get("total").getAsInt())
                                .thenComparing(u -> u.get("name").getAsString()))
                        .collect(Collectors.toList());
                reply.add("users", GSON.toJsonTree(page(users, query)));
                return reply;
            }
            case "getpianorecsfeed":
            case "getpianorecsfeedtype":
                return feed(reply, path, query, newest());
            case "getpianotopviews":
            case "getpianotopviewstype":
                return feed(reply, path, query, Comparator.comparingInt((Post p) -> -p.views).thenComparing(newest()));
            case "getpianotopreactions":
            case "getpianotopreactionstype":
                return feed(reply, path, query, Comparator.comparingLong((Post p) -> -reactions(p.id).size()).thenComparing(newest()));
            case "getpianonearby":
            case "getpianonearbytype":
                return feed(reply, path, query, newest());
            case "getpianorecscountries":
                reply.add("countries", GSON.toJsonTree(state.posts.stream().filter(p -> p.kind.equals("piano"))
                        .map(p -> user(p.uid)).filter(Objects::nonNull).map(u -> u.country)
                        .collect(Collectors.toCollection(TreeSet::new))));
                return reply;
            case "performPianoReaction":
            case "performReaction":
                reply.add("reaction", react(need(body, "uid"), need(body, "postId"), Integer.parseInt(need(body, "reaction")),
                        path.equals("performPianoReaction")));
                return reply;
            case "getnewsfeed": {
                String uid = need(query, "uid");
                List<String> friends = state.friendships.stream().filter(f -> f.accepted)
                        .filter(f -> f.from.equals(uid) || f.to.equals(uid))
                        .map(f -> f.from.equals(uid) ? f.to : f.from).collect(Collectors.toList());
                reply.add("posts", GSON.toJsonTree(page(state.posts.stream()
                        .filter(p -> p.kind.equals("social") && (p.uid.equals(uid) || friends.contains(p.uid)))
                        .sorted(newest()).map(p -> postJson(p, uid)).collect(Collectors.toList()), query)));
                return reply;
            }
            case "getnotification":
            case "getpianonotification": {
                String uid = need(query, "uid");
                boolean piano = path.equals("getpianonotification");
                reply.add("notifications", GSON.toJsonTree(state.notifications.stream()
                        .filter(n -> n.uid.equals(uid) && n.piano == piano)
                        .sorted(Comparator.comparing((Notification n) -> n.postOn).reversed())
                        .collect(Collectors.toList())));
                return reply;
            }
            case "login": {
                // The first sign-in registers the user, named after the e-mail address.
                String uid = need(body, "uid");
                User user = user(uid);
                if (user == null) {
                    user = new User();
                    user.uid = uid;
                    user.country = "";
                    state.users.add(user);
                }
                user.email = body.has("email") ? body.get("email").getAsString() : user.email;
                if (user.name == null || user.name.trim().isEmpty()) {
                    user.name = user.email == null ? uid : user.email.replaceAll("@.*", "");
                }
                reply.add("profile", summary(uid));
                return reply;
            }
            case "reportUser": {
                String uid = known(need(body, "uid")).uid, reporter = known(need(body, "reporterId")).uid, reason = need(body, "reason");
                if (state.reports.stream().anyMatch(r -> r.uid.equals(uid) && r.reporterId.equals(reporter))) {
                    reply.addProperty("message", "You have already reported this user");
                    return reply;
                }
                Report report = new Report();
                report.uid = uid;
                report.reporterId = reporter;
                report.reason = reason;
                state.reports.add(report);
                reply.addProperty("message", "Report received");
                return reply;
            }
            case "banOrUnban": {
                // Bans a user who is not banned (with the reason, which may be empty), else lifts the ban.
                User user = known(need(body, "uid"));
                user.banReason = user.banReason != null ? null : body.has("reason") ? body.get("reason").getAsString() : "";
                reply.addProperty("message", user.banReason == null ? "Ban lifted" : "User banned");
                return reply;
            }
            case "updateUsername": {
                User user = known(need(body, "uid"));
                String name = need(body, "name").trim();
                if (!name.matches("[a-zA-Z][a-zA-Z0-9._ -]{2,29}")) {
                    throw new Refusal(400, "Not a valid name: " + name);
                }
                boolean taken = state.users.stream().anyMatch(u -> u != user && name.equalsIgnoreCase(u.name));
                if (!taken) {
                    user.name = name;
                }
                reply.addProperty("message", taken ? NAME_TAKEN : "Name changed");
                return reply;
            }
            case "search": {
                String text = need(query, "search").toLowerCase();
                reply.add("users", GSON.toJsonTree(state.users.stream().filter(u -> u.name != null && u.name.toLowerCase().contains(text))
                        .map(u -> summary(u.uid)).collect(Collectors.toList())));
                return reply;
            }
            case "searchPianoRec": {
                String text = need(query, "search").toLowerCase();
                reply.add("recordings", GSON.toJsonTree(state.posts.stream()
                        .filter(p -> p.kind.equals("piano") && p.recName.toLowerCase().contains(text)).sorted(newest()).map(p -> {
                            JsonObject recording = new JsonObject();
                            recording.addProperty("id", p.id);
                            recording.addProperty("recUserId", p.uid);
                            recording.addProperty("recName", p.recName);
                            recording.addProperty("instrument", p.instrument);
                            recording.addProperty("comment", p.content == null ? name(p.uid) : p.content);
                            return recording;
                        }).collect(Collectors.toList())));
                return reply;
            }
            case "postpianodetail": {
                Post post = post(need(query, "postId"));
                reply.add("posts", GSON.toJsonTree(Collections.singletonList(postJson(post, need(query, "uid")))));
                return reply;
            }
            case "postpianocomment": {
                Post post = post(need(body, "postId"));
                Comment comment = new Comment();
                comment.postId = post.id;
                comment.uid = need(body, "uid");
                comment.text = need(body, "comment");
                comment.postOn = now();
                state.comments.add(comment);
                if (!comment.uid.equals(post.uid)) {
                    notify(post.uid, comment.uid, name(comment.uid) + " commented on your recording " + post.recName, post.id, true);
                }
                return comments(reply, post.id);
            }
            case "getpostpianocomments":
                return comments(reply, post(need(query, "postId")).id);
            case "uploadpost": {
                Post post = new Post();
                post.id = "s" + (state.posts.size() + 1);
                post.uid = known(need(body, "uid")).uid;
                post.kind = "social";
                post.content = need(body, "content");
                post.postOn = now();
                state.posts.add(post);
                reply.addProperty("message", "Posted");
                return reply;
            }
            case "loadProfilePosts":
            case "loadProfilePianoRecs": {
                String owner = need(query, "userId"), kind = path.equals("loadProfilePosts") ? "social" : "piano";
                reply.add("posts", GSON.toJsonTree(page(state.posts.stream().filter(p -> p.uid.equals(owner) && p.kind.equals(kind))
                        .sorted(newest()).map(p -> postJson(p, need(query, "uid"))).collect(Collectors.toList()), query)));
                return reply;
            }
            case "getpendinguserpics":
                reply.add("users", GSON.toJsonTree(state.users.stream().filter(u -> u.profileImageStatus == 0)
                        .map(u -> summary(u.uid)).collect(Collectors.toList())));
                return reply;
            case "approveprofileimage":
            case "deleteprofileimage": {
                User user = known(need(body, "uid"));
                user.profileImageStatus = 1;
                user.profileUrl = path.equals("approveprofileimage") ? user.profileUrl : "";
                reply.addProperty("message", path.equals("approveprofileimage") ? "Picture approved" : "Picture deleted");
                reply.add("profile", summary(user.uid));
                return reply;
            }
            default:
                throw new Refusal(404, "No such endpoint: " + path);
        }
    }

    /**
     * A page of the recordings that the feed's path and query choose, in the given order: the
     * "type" paths keep one recType, nearby keeps one country (the query's, else the user's).
     */
    private JsonObject feed(JsonObject reply, String path, Map<String, String> query, Comparator<Post> order) {
        String uid = need(query, "uid");
        Predicate<Post> keep = p -> p.kind.equals("piano");
        if (path.endsWith("type")) {
            String recType = need(query, "recType");
            keep = keep.and(p -> p.recType.equals(recType));
        }
        if (path.startsWith("getpianonearby")) {
            User me = user(uid);
            String country = query.getOrDefault("country", me == null ? "" : me.country);
            keep = keep.and(p -> user(p.uid) != null && country.equals(user(p.uid).country));
        }
        reply.add("posts", GSON.toJsonTree(page(state.posts.stream().filter(keep).sorted(order)
                .map(p -> postJson(p, uid)).collect(Collectors.toList()), query)));
        return reply;
    }

    private String friendAction(String action, String uid, String other) {
        Friendship between = state.friendships.stream()
                .filter(f -> f.from.equals(uid) && f.to.equals(other) || f.from.equals(other) && f.to.equals(uid))
                .findFirst().orElse(null);
        switch (action) {
            case "0":
                if (between == null) {
                    between = new Friendship();
                    between.from = uid;
                    between.to = other;
                    state.friendships.add(between);
                    notify(other, uid, name(uid) + " sent you a friend request", null, false);
                }
                return "Request sent";
            case "1":
                if (between == null || between.accepted || !between.to.equals(uid)) {
                    throw new Refusal(404, "No friend request from " + other);
                }
                between.accepted = true;
                notify(other, uid, name(uid) + " accepted your friend request", null, false);
                return "You are Friends now";
            case "2":
            case "3":
                state.friendships.remove(between);
                return "Done";
            default:
                throw new Refusal(400, "Unknown action " + action);
        }
    }

    /** The comments on a post, oldest first, each with its writer's name. */
    private JsonObject comments(JsonObject reply, String postId) {
        reply.add("comments", GSON.toJsonTree(state.comments.stream().filter(c -> c.postId.equals(postId))
                .sorted(Comparator.comparing((Comment c) -> c.postOn)).map(c -> {
                    JsonObject json = summary(c.uid);
                    json.addProperty("comment", c.text);
                    json.addProperty("postOn", c.postOn);
                    return json;
                }).collect(Collectors.toList())));
        return reply;
    }

    private Post post(String id) {
        return state.posts.stream().filter(p -> p.id.equals(id)).findFirst()
                .orElseThrow(() -> new Refusal(404, "No such post: " + id));
    }

    private User known(String uid) {
        User user = user(uid);
        if (user == null) {
            throw new Refusal(404, "No such user: " + uid);
        }
        return user;
    }

    /** Gives, changes or takes back uid's reaction to a post; the post's reactions as they now stand. */
    private JsonObject react(String uid, String postId, int type, boolean piano) {
        Post post = post(postId);
        if (type < 1 || type >= COUNTS.length) {
            throw new Refusal(400, "Unknown reaction " + type);
        }
        Reaction mine = reactions(postId).stream().filter(r -> r.uid.equals(uid)).findFirst().orElse(null);
        state.reactions.remove(mine);
        if (mine == null || mine.type != type) {
            Reaction reaction = new Reaction();
            reaction.postId = postId;
            reaction.uid = uid;
            reaction.type = type;
            state.reactions.add(reaction);
            if (!uid.equals(post.uid)) {
                notify(post.uid, uid, name(uid) + " reacted to your " + (piano ? "recording " + post.recName : "post"), postId, piano);
            }
        }
        return counts(postId, uid);
    }

    private void notify(String to, String from, String text, String postId, boolean piano) {
        Notification notification = new Notification();
        notification.uid = to;
        notification.fromUid = from;
        notification.name = name(from);
        notification.text = text;
        notification.postId = postId;
        notification.postOn = now();
        notification.piano = piano;
        state.notifications.add(notification);
    }

    private List<Reaction> reactions(String postId) {
        return state.reactions.stream().filter(r -> r.postId.equals(postId)).collect(Collectors.toList());
    }

    /** How many of each reaction a post has, and the viewer's own (0 for none). */
    private JsonObject counts(String postId, String viewer) {
        JsonObject counts = new JsonObject();
        counts.addProperty("userReaction", 0);
        for (int type = 1; type < COUNTS.length; type++) {
            counts.addProperty(COUNTS[type], 0);
        }
        for (Reaction reaction : reactions(postId)) {
            counts.addProperty(COUNTS[reaction.type], counts.get(COUNTS[reaction.type]).getAsInt() + 1);
            if (reaction.uid.equals(viewer)) {
                counts.addProperty("userReaction", reaction.type);
            }
        }
        return counts;
    }

    private JsonObject postJson(Post post, String viewer) {
        JsonObject json = GSON.toJsonTree(post).getAsJsonObject();
        counts(post.id, viewer).entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        User owner = user(post.uid);
        json.addProperty("name", owner == null ? "" : owner.name);
        json.addProperty("country", owner == null ? "" : owner.country);
        json.addProperty("commentCount", state.comments.stream().filter(c -> c.postId.equals(post.id)).count());
        return json;
    }

    /** A user with the reactions and comments that the user's recordings got; "total" ranks. */
    private JsonObject topUser(User user) {
        JsonObject json = summary(user.uid);
        json.addProperty("email", user.email);
        int total = 0;
        for (int type = 1; type < COUNTS.length; type++) {
            final int kind = type;
            long count = state.reactions.stream().filter(r -> r.type == kind && isPianoPostOf(r.postId, user.uid)).count();
            json.addProperty(COUNTS[type], count);
            total += count;
        }
        json.addProperty("commentCount", state.comments.stream().filter(c -> isPianoPostOf(c.postId, user.uid)).count());
        json.addProperty("total", total);
        return json;
    }

    private boolean isPianoPostOf(String postId, String uid) {
        return state.posts.stream().anyMatch(p -> p.id.equals(postId) && p.uid.equals(uid) && p.kind.equals("piano"));
    }

    private JsonObject summary(String uid) {
        User user = user(uid);
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        json.addProperty("name", user == null ? "" : user.name);
        json.addProperty("profileUrl", user == null ? "" : user.profileUrl);
        return json;
    }

    private User user(String uid) {
        return state.users.stream().filter(u -> u.uid.equals(uid)).findFirst().orElse(null);
    }

    private String name(String uid) {
        User user = user(uid);
        return user == null ? uid : user.name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Comparator<Post> newest() {
        return Comparator.comparing((Post p) -> p.postOn).reversed();
    }

    private static <T> List<T> page(List<T> all, Map<String, String> query) {
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    private static String need(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(400, name + " is missing");
        }
        return value;
    }

    private static String need(JsonObject body, String name) {
        if (body == null || !body.has(name) || body.get(name).isJsonNull() || body.get(name).getAsString().trim().isEmpty()) {
            throw new Refusal(400, name + " is missing");
        }
        return body.get(name).getAsString();
    }

    /** The fields of a multipart/form-data body, each part's text under its name. */
    private static JsonObject form(InputStream in, String type) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        JsonObject fields = new JsonObject();
        for (String part : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (start >= 0 && name.find() && name.start() < start) {
                fields.addProperty(name.group(1), part.substring(start + 4, part.length() - 2));
            }
        }
        return fields;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
