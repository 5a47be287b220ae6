// Replacement for the app's own HTTP API (the /api/*.php endpoints of api/API.java and the pages
// they link to). Requests come as multipart/form-data POSTs, as api/ApiClient sends them; replies
// are JSON with RESULT_CODE "00" on success and a "message" otherwise, with the fields the app's
// screens read. Everything it answers is computed from what it holds in memory: its settings
// (public fields), holiday database files, payments, refunded orders, a notice, notice-board posts,
// its clock and its pages.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.cysaria.schmemo.api.API;

public class AppApiServer implements HttpHandler {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    /** The replies name the pages on one of the app's hosts, as the real server does; ApiHost points the app here. */
    private static final String PAGES = "https://memo.example";

    /** version_V2.php: the newest version code of the app; above the installed one, Splash offers an update. */
    public int version = 0;
    public String googleCalendarYn = "Y";
    public String googleDrive = "Y";
    public int adCount = 5;
    public int ad = 2;
    /** getDate.php answers today's date by this clock. */
    public Clock clock = Clock.systemDefaultZone();

    /** Holiday database files by name; version_V2.php names the last one (by name) of the asked country. */
    private final TreeMap<String, byte[]> holidayFiles = new TreeMap<>();
    private final Map<String, String> payments = new LinkedHashMap<>();
    private final List<String> refunds = new ArrayList<>();
    private final List<JsonObject> boardPosts = new ArrayList<>();
    private JsonObject notice;
    /** Pages by path. Those under /apps/ are the guides STEApps.php lists, named by their file name. */
    private final Map<String, String> pages = new LinkedHashMap<>();

    /**
     * Serves the API on the given server, with the holiday files found in holidayDir (the files the
     * app bundles under assets/databases, named like holiday_kr_v1.db) and its own pages.
     */
    public AppApiServer(HttpServer server, File holidayDir) throws IOException {
        File[] found = holidayDir.listFiles();
        if (found != null) {
            for (File file : found) holidayFiles.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        page("/privacy_policy.html", "개인정보처리방침");
        page("/privacy_policy_en.html", "Privacy policy");
        page("/guide/payment.html", "Premium guide");
        page("/guide/payment_kr.html", "프리미엄 안내");
        page("/notice.html", "공지");
        for (String app : new String[]{"nabi_event", "nabi_memo", "nabi_guide"}) {
            page("/apps/" + app + "_kr.html", "사용 안내");
            page("/apps/" + app + "_jp.html", "使い方");
            page("/apps/" + app + "_en.html", "How to use");
        }
        page("/apps/sch_memo_guide_kr.html", "메모 사용 안내");
        page("/apps/sch_memo_guide.html", "How to use memos");
        server.createContext("/", this);
    }

    private void page(String path, String title) {
        pages.put(path, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    /** Adds a holiday database file; version_V2.php then names it if it sorts last for its country. */
    public synchronized void putHolidayFile(String name, byte[] content) {
        holidayFiles.put(name, content);
    }

    /** Marks an order as refunded; refundList.php lists it. */
    public synchronized void addRefund(String orderId) {
        refunds.add(orderId);
    }

    /** The orders payment.php received, order id to purchase token. */
    public synchronized Map<String, String> payments() {
        return new LinkedHashMap<>(payments);
    }

    /** Sets the notice noticeInfo.php shows; null for none. */
    public synchronized void setNotice(int idx, String url, String urlEng, String comment, String commentEng, String downBtn) {
        notice = new JsonObject();
        notice.addProperty("IDX", idx);
        notice.addProperty("URL", url);
        notice.addProperty("URL_ENG", urlEng);
        notice.addProperty("COMMENT", comment);
        notice.addProperty("COMMENT_ENG", commentEng);
        notice.addProperty("DOWN_BTN", downBtn);
    }

    /** Adds a post to the notice board, dated today by the clock; the newest is listed first. */
    public synchronized void addBoardPost(String title, String titleEng, String content, String contentEng, String url, String urlEng) {
        JsonObject post = new JsonObject();
        post.addProperty("IDX", boardPosts.size() + 1);
        post.addProperty("TITLE", title);
        post.addProperty("TITLE_ENG", titleEng);
        post.addProperty("CONTENT", content);
        post.addProperty("CONTENT_ENG", contentEng);
        post.addProperty("URL", url);
        post.addProperty("URL_ENG", urlEng);
        post.addProperty("REG_DATE", LocalDate.now(clock).toString());
        boardPosts.add(0, post);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (pages.containsKey(path)) {
            Http.send(ex, 200, "text/html; charset=UTF-8", pages.get(path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/api/holidayFile.php")) {
            byte[] file = holidayFiles.get(Http.query(ex).get("fileName"));
            if (file == null) Http.send(ex, 404, null, new byte[0]);
            else Http.send(ex, 200, "application/octet-stream", file);
            return;
        }
        Map<String, String> form = formFields(ex);
        JsonObject reply = new JsonObject();
        reply.addProperty("RESULT_CODE", "00");
        switch (path) {
            case "/api/version_V2.php":
                reply.addProperty("VERSION", version);
                reply.addProperty("GOOGLE_CALENDAR_YN", googleCalendarYn);
                reply.addProperty("GOOGLE_DRIVE", googleDrive);
                reply.addProperty("AD_COUNT", adCount);
                reply.addProperty("AD", ad);
                reply.addProperty("HOLIDAY_DB_NAME", holidayFileOf(form.get("code")));
                break;
            case "/api/payment.php":
                if (form.getOrDefault("orderId", "").isEmpty()) {
                    reply = failure("No order id.");
                } else {
                    payments.put(form.get("orderId"), form.getOrDefault("token", ""));
                }
                break;
            case "/api/paymentGuide.php": {
                String own = "/guide/payment_" + form.getOrDefault("code", "") + ".html";
                reply.addProperty("URL", PAGES + (pages.containsKey(own) ? own : "/guide/payment.html"));
                break;
            }
            case "/api/refundList.php": {
                if (!API.KEY.equals(form.get("key"))) {
                    reply = failure("Invalid key.");
                    break;
                }
                JsonArray list = new JsonArray();
                for (String orderId : refunds) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ORDER_ID", orderId);
                    list.add(row);
                }
                reply.add("LIST", list);
                break;
            }
            case "/api/getDate.php":
                if (!API.KEY.equals(form.get("key"))) reply = failure("Invalid key.");
                else reply.addProperty("DATE", LocalDate.now(clock).toString());
                break;
            case "/api/noticeInfo.php":
                if (notice == null) {
                    reply.addProperty("RESULT_CODE", "01");
                } else {
                    reply = notice.deepCopy();
                    reply.addProperty("RESULT_CODE", "00");
                }
                break;
            case "/api/noticeBoardList.php": {
                JsonArray list = new JsonArray();
                for (JsonObject post : boardPosts) list.add(post);
                reply.add("LIST", list);
                break;
            }
            case "/api/STEApps.php": {
                JsonArray list = new JsonArray();
                for (String page : pages.keySet()) {
                    if (!page.startsWith("/apps/")) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("APP", page.substring("/apps/".length(), page.length() - ".html".length()));
                    row.addProperty("URL", PAGES + page);
                    list.add(row);
                }
                reply.add("LIST", list);
                break;
            }
            default:
                Http.send(ex, 404, null, new byte[0]);
                return;
        }
        Http.json(ex, 200, reply);
    }

    /** The last holiday file (by name) for the country code, as the app matches it: "_<code>_" in the name. */
    private String holidayFileOf(String code) {
        String name = "";
        for (String file : holidayFiles.keySet()) {
            if (code != null && !code.isEmpty() && file.contains("_" + code + "_")) name = file;
        }
        return name;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RESULT_CODE", "99");
        reply.addProperty("message", message);
        return reply;
    }

    /** The text fields of a multipart/form-data body, as OkHttp's MultipartBody writes it. */
    private static Map<String, String> formFields(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(Http.body(ex), StandardCharsets.ISO_8859_1);
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) return fields;
        for (String part : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) continue;
            String value = part.substring(head + 4, part.length() - 2);
            fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
