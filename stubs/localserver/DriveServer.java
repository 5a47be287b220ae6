// Replacement for the Google Drive v3 REST server, for the calls the app makes through
// google-api-services-drive: files.create with a resumable media upload, files.list (a query of
// "name contains '…'", "name = '…'" and "trashed = …" clauses, orderBy, fields), files.get
// (metadata, or the content with alt=media) and files.delete. Files and their content are kept in
// memory; every answer is computed from them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps files until they are deleted and serves Drive's files calls from three in-memory maps.
 * Unlike Drive, files.list ignores pageSize and pageToken: it returns every match in one reply and
 * never gives a nextPageToken. When a call has no fields mask, the reply holds every stored
 * property, where Drive sends only a default set of file fields.
 */
public class DriveServer implements HttpHandler {

    private static final Pattern NAME_CONTAINS = Pattern.compile("name\\s+contains\\s+'(.*)'");
    private static final Pattern NAME_IS = Pattern.compile("name\\s*=\\s*'(.*)'");
    private static final Pattern TRASHED_IS = Pattern.compile("trashed\\s*=\\s*(true|false)");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:\\d+-\\d+|\\*)/(\\d+|\\*)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** A resumable upload between its start and its last chunk. */
    private static final class Upload {
        final JsonObject metadata;
        final String fields;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();

        Upload(JsonObject metadata, String fields) {
            this.metadata = metadata;
            this.fields = fields;
        }
    }

    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    /** Serves /drive/v3/files and /upload/drive/v3/files on the given server. */
    public DriveServer(HttpServer server) {
        server.createContext("/drive/v3/files", this);
        server.createContext("/upload/drive/v3/files", this);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Http.serveGoogle(ex, this::route);
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = Http.query(ex);
        if (path.startsWith("/upload/")) {
            if (method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                startUpload(ex, query);
            } else if (method.equals("PUT") && query.containsKey("upload_id")) {
                receiveChunk(ex, query.get("upload_id"));
            } else {
                throw new Http.ErrorReply(400, "badRequest", "Only resumable uploads are served here.");
            }
            return;
        }
        String id = path.replaceFirst("^/drive/v3/files/?", "");
        if (id.isEmpty() && method.equals("GET")) {
            list(ex, query);
        } else if (!id.isEmpty() && method.equals("GET")) {
            JsonObject file = find(id);
            if ("media".equals(query.get("alt"))) {
                sendContent(ex, contents.get(id));
            } else {
                Http.json(ex, 200, select(file, query.get("fields")));
            }
        } else if (!id.isEmpty() && method.equals("DELETE")) {
            find(id);
            files.remove(id);
            contents.remove(id);
            Http.send(ex, 204, null, new byte[0]);
        } else {
            throw new Http.ErrorReply(405, "methodNotAllowed", method + " " + path);
        }
    }

    private JsonObject find(String id) {
        JsonObject file = files.get(id);
        if (file == null) throw new Http.ErrorReply(404, "notFound", "File not found: " + id + ".");
        return file;
    }

    /** First step of a resumable upload: keeps the metadata and answers where to send the content. */
    private void startUpload(HttpExchange ex, Map<String, String> query) throws IOException {
        JsonObject metadata = Http.jsonBody(ex);
        String type = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (type != null && !metadata.has("mimeType")) metadata.addProperty("mimeType", type);
        String uploadId = Http.newId();
        uploads.put(uploadId, new Upload(metadata, query.get("fields")));
        ex.getResponseHeaders().set("Location", Http.base(ex) + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        Http.send(ex, 200, null, new byte[0]);
    }

    /** A chunk of content ("Content-Range: bytes a-b/total"); the last one creates the file. */
    private void receiveChunk(HttpExchange ex, String uploadId) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null) throw new Http.ErrorReply(404, "notFound", "Upload not found: " + uploadId + ".");
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        Matcher m = CONTENT_RANGE.matcher(range == null ? "" : range);
        if (!m.matches()) throw new Http.ErrorReply(400, "badRequest", "Bad Content-Range: " + range);
        byte[] chunk = Http.body(ex);
        upload.content.write(chunk);
        long received = upload.content.size();
        // Chunks are appended in the order they arrive, and the offsets a-b in Content-Range are
        // not checked, whereas Drive places each chunk by its offset. For example, with a total of
        // 10, a 6-byte chunk gives a 308 with Range bytes=0-5, and a following 4-byte chunk
        // creates the file.
        if (m.group(1).equals("*") || received < Long.parseLong(m.group(1))) {
            if (received > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
            Http.send(ex, 308, null, new byte[0]);
            return;
        }
        uploads.remove(uploadId);
        JsonObject file = create(upload.metadata, upload.content.toByteArray());
        Http.json(ex, 200, select(file, upload.fields));
    }

    private JsonObject create(JsonObject metadata, byte[] content) {
        String id = Http.newId();
        String now = Http.now();
        JsonObject file = metadata.deepCopy();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        if (!file.has("name")) file.addProperty("name", "Untitled");
        if (!file.has("mimeType")) file.addProperty("mimeType", "application/octet-stream");
        file.addProperty("trashed", false);
        file.addProperty("createdTime", now);
        file.addProperty("modifiedTime", now);
        file.addProperty("size", String.valueOf(content.length));
        files.put(id, file);
        contents.put(id, content);
        return file;
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        Predicate<JsonObject> wanted = parseQuery(query.get("q"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : files.values()) {
            if (wanted.test(file)) found.add(file);
        }
        if (query.get("orderBy") != null) found.sort(order(query.get("orderBy")));
        JsonArray items = new JsonArray();
        for (JsonObject file : found) items.add(file);
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "drive#fileList");
        reply.addProperty("incompleteSearch", false);
        reply.add("files", items);
        Http.json(ex, 200, select(reply, query.get("fields")));
    }

    /** Clauses joined by "and": name contains '…', name = '…', trashed = true|false. */
    private static Predicate<JsonObject> parseQuery(String q) {
        Predicate<JsonObject> all = file -> true;
        if (q == null || q.trim().isEmpty()) return all;
        // The query is split on every " and ", even one inside a quoted name, and
        // backslash-escaped quotes are compared as written. Drive also accepts "or", "not",
        // parentheses and terms such as mimeType or parents, but any such clause gets a 400 here.
        for (String clause : q.trim().split("\\s+and\\s+")) {
            Matcher m;
            if ((m = NAME_CONTAINS.matcher(clause)).matches()) {
                String part = m.group(1);
                all = all.and(file -> file.get("name").getAsString().contains(part));
            } else if ((m = NAME_IS.matcher(clause)).matches()) {
                String name = m.group(1);
                all = all.and(file -> file.get("name").getAsString().equals(name));
            } else if ((m = TRASHED_IS.matcher(clause)).matches()) {
                boolean trashed = Boolean.parseBoolean(m.group(1));
                all = all.and(file -> file.get("trashed").getAsBoolean() == trashed);
            } else {
                throw new Http.ErrorReply(400, "invalid", "Invalid Value: " + clause);
            }
        }
        return all;
    }

    /** "key [desc], …" over name, createdTime and modifiedTime. */
    private static Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String key : orderBy.split(",")) {
            String[] words = key.trim().split("\\s+");
            String field = words[0];
            // Drive also accepts other sort keys, such as folder, starred and quotaBytesUsed, but
            // any key outside these three gets a 400 here.
            if (!Arrays.asList("name", "createdTime", "modifiedTime").contains(field)) {
                throw new Http.ErrorReply(400, "invalid", "Invalid Value: " + orderBy);
            }
            Comparator<JsonObject> one = field.equals("name")
                    ? Comparator.comparing(file -> file.get(field).getAsString())
                    : Comparator.comparing(file -> Instant.parse(file.get(field).getAsString()));
            order = order.thenComparing(words.length > 1 && words[1].equals("desc") ? one.reversed() : one);
        }
        return order;
    }

    /** The content, or the asked part of it ("Range: bytes=a-b") as a 206 with its Content-Range. */
    private static void sendContent(HttpExchange ex, byte[] content) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range);
        if (!m.matches() || content.length == 0) {
            Http.send(ex, 200, "application/octet-stream", content);
            return;
        }
        int from = (int) Math.min(Long.parseLong(m.group(1)), content.length - 1);
        int to = m.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), content.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        Http.send(ex, 206, "application/octet-stream", Arrays.copyOfRange(content, from, to + 1));
    }

    /** Keeps the parts of json named by a fields mask such as "files(id, name, modifiedTime)". */
    private static JsonObject select(JsonObject json, String fields) {
        if (fields == null || fields.trim().isEmpty() || fields.trim().equals("*")) return json;
        JsonObject out = new JsonObject();
        for (String field : splitTopLevel(fields)) {
            int open = field.indexOf('(');
            String name = (open < 0 ? field : field.substring(0, open)).trim();
            String sub = open < 0 ? null : field.substring(open + 1, field.lastIndexOf(')'));
            JsonElement value = json.get(name);
            if (value == null) continue;
            if (sub != null && value.isJsonArray()) {
                JsonArray items = new JsonArray();
                for (JsonElement item : value.getAsJsonArray()) items.add(select(item.getAsJsonObject(), sub));
                value = items;
            } else if (sub != null && value.isJsonObject()) {
                value = select(value.getAsJsonObject(), sub);
            }
            out.add(name, value);
        }
        return out;
    }

    private static List<String> splitTopLevel(String fields) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < fields.length(); i++) {
            char c = fields.charAt(i);
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c == ',' && depth == 0) {
                parts.add(fields.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(fields.substring(start));
        return parts;
    }
}
