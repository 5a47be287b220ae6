// Helpers shared by the local replacement servers of this package (JDK HttpServer only): query and
// body reading, replies, the error JSON that Google's client libraries read, and new ids and times.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

final class Http {

    /** Ends a request with an HTTP status; the Google servers send it as their error JSON. */
    static final class ErrorReply extends RuntimeException {
        final int status;
        final String reason;

        ErrorReply(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    /** A Google server's handling of one request; it may end it with an ErrorReply. */
    interface Route {
        void serve(HttpExchange ex) throws IOException;
    }

    private Http() {
    }

    /** Runs route; an ErrorReply, or any other failure as a 400, is answered as Google's error JSON. */
    static void serveGoogle(HttpExchange ex, Route route) throws IOException {
        try {
            route.serve(ex);
        } catch (ErrorReply e) {
            googleError(ex, e.status, e.reason, e.getMessage());
        } catch (RuntimeException e) {
            googleError(ex, 400, "badRequest", String.valueOf(e));
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The request body, unzipped when the client sent it gzip-encoded. */
    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    /** The request body as a JSON object; an empty body gives an empty object. */
    static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String text = new String(body(ex), StandardCharsets.UTF_8);
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void json(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Google's error form: {"error": {"code", "message", "errors": [{"domain", "reason", "message"}]}}. */
    private static void googleError(HttpExchange ex, int status, String reason, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        json(ex, status, reply);
    }

    /** The scheme, host and port the client used, to build addresses on this server. */
    static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    /** A new random id (32 hex digits). */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The time now as Google's APIs write it, e.g. 2024-05-01T09:30:00.123Z. */
    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }
}
