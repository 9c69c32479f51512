package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * Messages and information: operation logs and system notices (listing them marks them read in
 * MainApi's unread flags), safety articles and videos with their read counts, public video channels
 * and their cameras. Logs and notices come from what other people do (log, notice); articles,
 * channels, cameras and the notices to everyone come from the data file's "info" key.
 */
public class InfoApi {
    /** One operation on a device or a grant, as the app's log rows read it. */
    public static class Log {
        public int id;
        public transient int receiverId;
        public String createTs;
        public int operateType;
        public String operatorName;
        public String operate;
        public String deviceName;
        public String licenseeName;
    }

    /** A system notice: "A" an order, "B" a grant, "C" a notice (receiverId 0: to everyone). */
    public static class Notice {
        public int id;
        public int receiverId;
        public int centerId;
        public String type;
        public String createTs;
        public String ccontent;
        public String aorderId;
        public int aorderType;
        public int aflag;
        public String bauthorizerName;
        public String bdeviceName;
        public String boperation;
        /** The officer who served an order ("A"), whom the user is asked to evaluate. */
        public transient String officerName;
        public transient String officerPhoto;
    }

    public static class Article {
        public int id;
        public int type;
        public String title;
        public String url;
        public String videoUrl;
        public String createTs;
        public int readingVolume;
    }

    static class Channel {
        int id;
        String name;
    }

    static class Camera {
        int type;
        String videoName;
        String serialNumber;
    }

    private final StubServer server;
    private final Gson gson = new Gson();
    private final MainApi flags;
    private final List<Log> logs = new ArrayList<>();
    private final List<Notice> notices;
    private final List<Article> articles;
    private final List<Channel> channels;
    private final List<Camera> cameras;

    InfoApi(StubServer server) {
        this.server = server;
        flags = server.mainApi;
        JsonObject info = server.state.data.getAsJsonObject("info");
        notices = gson.fromJson(info.get("notices"), new TypeToken<List<Notice>>() {}.getType());
        articles = gson.fromJson(info.get("articles"), new TypeToken<List<Article>>() {}.getType());
        channels = gson.fromJson(info.get("channels"), new TypeToken<List<Channel>>() {}.getType());
        cameras = gson.fromJson(info.get("cameras"), new TypeToken<List<Camera>>() {}.getType());
        for (Article article : articles) {
            server.picture(article.url);
        }
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).id = i + 1;
        }

        server.on("POST", "msg/applicant/operateMsg/list", r -> {
            flags.read(r.user(), false);
            int receiver = r.bInt("receiverId");
            String key = r.b("key"), operator = r.b("operatorName"), device = r.b("deviceName");
            String from = r.b("startTs"), to = r.b("endTs");
            List<Log> found = new ArrayList<>();
            for (Log log : logsOf(receiver)) {
                String day = log.createTs.substring(0, 10);
                if ((empty(key) || (log.operatorName + log.operate + log.deviceName + log.licenseeName).contains(key))
                        && (empty(operator) || operator.equals(log.operatorName))
                        && (empty(device) || device.equals(log.deviceName))
                        && (empty(from) || day.compareTo(from) >= 0)
                        && (empty(to) || day.compareTo(to) <= 0)) {
                    found.add(log);
                }
            }
            return page(found, r.bInt("pageNum"), r.bInt("pageSize"));
        });
        server.on("POST", "msg/applicant/operateMsg/listOperatorName", r -> names(r, log -> log.operatorName));
        server.on("POST", "msg/applicant/operateMsg/listDeviceName", r -> names(r, log -> log.deviceName));
        server.on("GET", "msg/applicant/sysMsg/list", r -> {
            flags.read(r.user(), true);
            return page(noticesOf(r.qInt("receiverId"), r.qInt("centerId")), r.qInt("pageNum"), r.qInt("pageSize"));
        });
        server.on("GET", "msg/applicant/sysMsg/findOfficer", r -> {
            int receiver = r.user().id;
            for (Notice n : notices) {
                if (n.receiverId == receiver && "A".equals(n.type) && n.aorderId.equals(r.q("orderId"))
                        && n.aorderType == r.qInt("AOrderType")) {
                    if (n.officerName == null) {
                        return null;
                    }
                    Map<String, Object> officer = new LinkedHashMap<>();
                    officer.put("userName", n.officerName);
                    officer.put("profilePhotoUrl", n.officerPhoto);
                    return officer;
                }
            }
            throw new Fail("订单不存在");
        });
        server.on("POST", "news/applicant/article/list", r -> {
            List<Article> sorted = new ArrayList<>();
            for (Article article : articles) {
                sorted.add(shown(article));
            }
            sorted.sort(Comparator.comparing((Article a) -> a.createTs).reversed());
            return page(sorted, r.bInt("pageNum"), r.bInt("pageSize"));
        });
        server.on("POST", "news/applicant/article/findOne", r -> {
            Article article = article(r.qInt("id"));
            if (article == null) {
                throw new Fail("文章不存在");
            }
            article.readingVolume++;
            return shown(article);
        });
        server.on("GET", "news/applicant/video/listType", r -> channels);
        server.on("GET", "news/applicant/video/listVideo", r -> {
            String search = r.q("search");
            List<Camera> found = new ArrayList<>();
            for (Camera camera : cameras) {
                if (camera.type == r.qInt("type") && (empty(search) || camera.videoName.contains(search))) {
                    found.add(camera);
                }
            }
            return found;
        });
    }

    /** Someone's operation reaches the receiver's log; its kind follows from what it names. */
    public Log log(Account receiver, String createTs, String operatorName, String operate, String deviceName,
                   String licenseeName) {
        Log log = new Log();
        log.id = logs.size() + 1;
        log.receiverId = receiver.id;
        log.createTs = createTs;
        log.operatorName = operatorName;
        log.operate = operate;
        log.deviceName = deviceName;
        log.licenseeName = licenseeName;
        log.operateType = licenseeName == null ? 1 : deviceName == null ? 3 : 2;
        logs.add(log);
        flags.notice(receiver, false);
        return log;
    }

    /** A notice of the given type to the receiver; the caller fills in what it says. */
    public Notice notice(Account receiver, String type, String createTs) {
        Notice notice = new Notice();
        notice.id = notices.size() + 1;
        notice.receiverId = receiver.id;
        notice.type = type;
        notice.createTs = createTs;
        notices.add(notice);
        flags.notice(receiver, true);
        return notice;
    }

    /** The order has been evaluated: its notice no longer asks for it. */
    public void evaluated(String orderId) {
        for (Notice n : notices) {
            if ("A".equals(n.type) && orderId.equals(n.aorderId)) {
                n.aflag = 1;
            }
        }
    }

    /** Whether a public channel shows the camera with this serial number. */
    public boolean isPublicCamera(String serialNumber) {
        for (Camera camera : cameras) {
            if (camera.serialNumber.equals(serialNumber)) {
                return true;
            }
        }
        return false;
    }

    /** The article as the app reads it: its picture's path (from the data file) under this server's address. */
    private Article shown(Article article) {
        Article copy = gson.fromJson(gson.toJson(article), Article.class);
        copy.url = server.baseUrl() + article.url;
        return copy;
    }

    public Article article(int id) {
        for (Article a : articles) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private List<Log> logsOf(int receiver) {
        List<Log> mine = new ArrayList<>();
        for (Log log : logs) {
            if (log.receiverId == receiver) {
                mine.add(log);
            }
        }
        mine.sort(Comparator.comparing((Log l) -> l.createTs).thenComparing(l -> l.id).reversed());
        return mine;
    }

    private List<Notice> noticesOf(int receiver, int centerId) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) {
            if (n.receiverId == receiver || n.receiverId == 0 && (n.centerId == 0 || n.centerId == centerId)) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((Notice n) -> n.createTs).thenComparing(n -> n.id).reversed());
        return mine;
    }

    /** The names the receiver's logs hold, for the log screen's filters. */
    private List<String> names(Req r, Function<Log, String> name) {
        r.user();
        TreeSet<String> names = new TreeSet<>();
        for (Log log : logsOf(r.qInt("receiverId"))) {
            if (name.apply(log) != null) {
                names.add(name.apply(log));
            }
        }
        return new ArrayList<>(names);
    }

    private static <T> Map<String, Object> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
