// Replacement for the Google Calendar v3 REST server, for the calls the app makes through
// google-api-services-calendar: calendarList.list/get/update, calendars.insert/delete and
// events.list/get/insert/update/delete. Calendars and events are kept in memory. events.list
// pages with pageToken/maxResults, filters by timeMin/timeMax, expands recurring events (the
// RRULE forms the app writes: FREQ=DAILY|WEEKLY|MONTHLY|YEARLY with COUNT, UNTIL, INTERVAL, BYDAY)
// into instances with singleEvents=true, and answers syncToken with what changed since, deleted
// events included as "cancelled". One primary calendar exists from the start.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the request shapes matched in route are served, and any other path raises a 404 error
 * reply. Of the query parameters, only syncToken, singleEvents, timeMin, timeMax, pageToken and
 * maxResults are read. The real Calendar v3 service supports more calls and also honours
 * parameters such as showDeleted, orderBy and q.
 */
public class CalendarServer implements HttpHandler {

    /** The id of the calendar that exists from the start; "primary" names it too. */
    public static final String PRIMARY_ID = "user@localhost";

    private static final DateTimeFormatter UTC_STAMP = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC);
    private static final List<String> DAYS = Arrays.asList("MO", "TU", "WE", "TH", "FR", "SA", "SU");
    /** Upper bound of periods walked for a rule without COUNT or UNTIL. */
    private static final int MAX_PERIODS = 1000;

    private static final class Cal {
        final JsonObject entry;
        final Map<String, JsonObject> events = new LinkedHashMap<>();
        /** Event id → the change number of its last write; sync tokens are change numbers. */
        final Map<String, Long> changed = new HashMap<>();

        Cal(JsonObject entry) {
            this.entry = entry;
        }
    }

    private final Map<String, Cal> calendars = new LinkedHashMap<>();
    private long changes;

    /** Serves /calendar/v3 on the given server. */
    public CalendarServer(HttpServer server) {
        addCalendar(PRIMARY_ID, PRIMARY_ID).addProperty("primary", true);
        server.createContext("/calendar/v3/", this);
    }

    /** Adds a calendar to the user's list, e.g. a "…#holiday@group.v.calendar.google.com" one. */
    public synchronized JsonObject addCalendar(String id, String summary) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", "calendar#calendarListEntry");
        entry.addProperty("id", id);
        entry.addProperty("summary", summary);
        // Every calendar starts in UTC with fixed colours, whereas the real primary calendar takes
        // the account's own time zone.
        entry.addProperty("timeZone", "UTC");
        entry.addProperty("backgroundColor", "#9fe1e7");
        entry.addProperty("foregroundColor", "#000000");
        // The access role follows from the id alone; the real service reports the user's actual
        // ACL role for each calendar.
        entry.addProperty("accessRole", id.contains("#holiday") ? "reader" : "owner");
        calendars.put(id, new Cal(entry));
        return entry;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Http.serveGoogle(ex, this::route);
    }

    private void route(HttpExchange ex) throws IOException {
        // The path with its ids replaced by "*", e.g. "calendars/*/events/*"; ids are kept in p.
        String[] p = ex.getRequestURI().getRawPath().replaceFirst("^/calendar/v3/", "").split("/");
        StringBuilder shape = new StringBuilder(ex.getRequestMethod()).append(' ');
        for (int i = 0; i < p.length; i++) {
            p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
            boolean id = p[0].equals("users") ? i == 3 : i == 1 || i == 3;
            shape.append(i == 0 ? "" : "/").append(id ? "*" : p[i]);
        }
        Map<String, String> query = Http.query(ex);
        switch (shape.toString()) {
            case "GET users/me/calendarList":
                listCalendars(ex, query);
                break;
            case "GET users/me/calendarList/*":
                Http.json(ex, 200, cal(p[3]).entry);
                break;
            case "PUT users/me/calendarList/*":
                updateEntry(ex, cal(p[3]));
                break;
            case "POST calendars":
                insertCalendar(ex);
                break;
            case "DELETE calendars/*":
                deleteCalendar(ex, cal(p[1]));
                break;
            case "GET calendars/*/events":
                listEvents(ex, cal(p[1]), query);
                break;
            case "POST calendars/*/events":
                Http.json(ex, 200, insertEvent(cal(p[1]), Http.jsonBody(ex)));
                break;
            case "GET calendars/*/events/*":
                Http.json(ex, 200, event(cal(p[1]), p[3]));
                break;
            case "PUT calendars/*/events/*":
                Http.json(ex, 200, updateEvent(cal(p[1]), p[3], Http.jsonBody(ex)));
                break;
            case "DELETE calendars/*/events/*":
                deleteEvent(cal(p[1]), p[3]);
                Http.send(ex, 204, null, new byte[0]);
                break;
            default:
                throw new Http.ErrorReply(404, "notFound", "Not Found: " + shape);
        }
    }

    private Cal cal(String id) {
        Cal cal = calendars.get(id.equals("primary") ? PRIMARY_ID : id);
        if (cal == null) throw new Http.ErrorReply(404, "notFound", "Not Found");
        return cal;
    }

    // ---- calendars ----

    private void listCalendars(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> entries = new ArrayList<>();
        for (Cal cal : calendars.values()) entries.add(cal.entry);
        JsonObject reply = page(entries, query, 100);
        reply.addProperty("kind", "calendar#calendarList");
        Http.json(ex, 200, reply);
    }

    /** Takes the user's settings of the entry (colours and the like); the calendar's own fields stay. */
    private void updateEntry(HttpExchange ex, Cal cal) throws IOException {
        List<String> fixed = Arrays.asList("kind", "etag", "id", "summary", "timeZone", "accessRole", "primary");
        for (Map.Entry<String, JsonElement> field : Http.jsonBody(ex).entrySet()) {
            if (!fixed.contains(field.getKey())) cal.entry.add(field.getKey(), field.getValue());
        }
        Http.json(ex, 200, cal.entry);
    }

    private void insertCalendar(HttpExchange ex) throws IOException {
        JsonObject body = Http.jsonBody(ex);
        if (!body.has("summary")) throw new Http.ErrorReply(400, "required", "Missing title.");
        String id = Http.newId() + "@group.calendar.google.com";
        JsonObject entry = addCalendar(id, body.get("summary").getAsString());
        if (body.has("timeZone")) entry.add("timeZone", body.get("timeZone"));
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "calendar#calendar");
        for (String field : Arrays.asList("id", "summary", "timeZone")) reply.add(field, entry.get(field));
        Http.json(ex, 200, reply);
    }

    private void deleteCalendar(HttpExchange ex, Cal cal) throws IOException {
        if (cal.entry.has("primary")) throw new Http.ErrorReply(400, "cannotDeletePrimaryCalendar", "Cannot delete primary calendar.");
        calendars.remove(cal.entry.get("id").getAsString());
        Http.send(ex, 204, null, new byte[0]);
    }

    // ---- events ----

    private JsonObject insertEvent(Cal cal, JsonObject body) {
        String id = Http.newId();
        JsonObject event = body.deepCopy();
        event.addProperty("id", id);
        event.addProperty("iCalUID", id + "@google.com");
        event.addProperty("created", Http.now());
        return store(cal, event);
    }

    /** Replaces a stored event or, for an instance of a recurring one, stores it as an exception. */
    private JsonObject updateEvent(Cal cal, String id, JsonObject body) {
        JsonObject old = event(cal, id);
        JsonObject event = body.deepCopy();
        for (String field : Arrays.asList("id", "iCalUID", "created", "recurringEventId", "originalStartTime")) {
            if (old.has(field)) event.add(field, old.get(field));
        }
        if (old.has("recurringEventId")) event.remove("recurrence");
        return store(cal, event);
    }

    /** Marks the event (and a recurring event's exceptions) cancelled, so a sync reports it. */
    private void deleteEvent(Cal cal, String id) {
        JsonObject event = event(cal, id);
        if ("cancelled".equals(string(event, "status"))) throw new Http.ErrorReply(410, "deleted", "Resource has been deleted");
        for (JsonObject other : new ArrayList<>(cal.events.values())) {
            if (id.equals(string(other, "recurringEventId"))) cancel(cal, other);
        }
        cancel(cal, event);
    }

    private void cancel(Cal cal, JsonObject event) {
        event.addProperty("status", "cancelled");
        stamp(cal, event);
        cal.events.put(event.get("id").getAsString(), event);
    }

    /** Checks the times, fills the server's fields and keeps the event as changed now. */
    private JsonObject store(Cal cal, JsonObject event) {
        if (!event.has("start") || !event.has("end")) throw new Http.ErrorReply(400, "required", "Missing " + (event.has("start") ? "end" : "start") + " time.");
        if (!start(cal, event, "end").isAfter(start(cal, event, "start"))) throw new Http.ErrorReply(400, "timeRangeEmpty", "The specified time range is empty.");
        if (event.has("recurrence")) instances(cal, event);
        event.addProperty("kind", "calendar#event");
        event.addProperty("status", event.has("status") ? event.get("status").getAsString() : "confirmed");
        stamp(cal, event);
        cal.events.put(event.get("id").getAsString(), event);
        return event;
    }

    private void stamp(Cal cal, JsonObject event) {
        changes++;
        event.addProperty("updated", Http.now());
        // The etag is the quoted global change counter, and sync tokens are that same counter as
        // plain text, unlike the opaque etags and sync tokens of the real API.
        event.addProperty("etag", "\"" + changes + "\"");
        cal.changed.put(event.get("id").getAsString(), changes);
    }

    /** A stored event, or an instance of a recurring one ("<id>_<start>"). */
    private JsonObject event(Cal cal, String id) {
        JsonObject event = cal.events.get(id);
        if (event != null) return event;
        int cut = id.lastIndexOf('_');
        JsonObject master = cut < 0 ? null : cal.events.get(id.substring(0, cut));
        if (master != null && master.has("recurrence")) {
            for (JsonObject instance : instances(cal, master)) {
                if (instance.get("id").getAsString().equals(id)) return instance;
            }
        }
        throw new Http.ErrorReply(404, "notFound", "Not Found");
    }

    private void listEvents(HttpExchange ex, Cal cal, Map<String, String> query) throws IOException {
        long since = -1;
        if (query.containsKey("syncToken")) {
            try {
                since = Long.parseLong(query.get("syncToken"));
            } catch (NumberFormatException e) {
                since = Long.MAX_VALUE;
            }
            if (since > changes) throw new Http.ErrorReply(410, "fullSyncRequired", "Sync token is no longer valid, a full sync is required.");
        }
        boolean single = "true".equals(query.get("singleEvents"));
        Instant min = query.containsKey("timeMin") ? OffsetDateTime.parse(query.get("timeMin")).toInstant() : Instant.MIN;
        Instant max = query.containsKey("timeMax") ? OffsetDateTime.parse(query.get("timeMax")).toInstant() : Instant.MAX;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject event : cal.events.values()) {
            if (cal.changed.get(event.get("id").getAsString()) <= since) continue;
            boolean cancelled = "cancelled".equals(string(event, "status"));
            // Cancelled events are left out of a full listing whatever showDeleted says; the real
            // events.list returns them when showDeleted=true.
            if (cancelled && since < 0) continue;
            if (cancelled || !event.has("recurrence")) {
                if (cancelled || overlaps(cal, event, min, max)) items.add(event);
                continue;
            }
            List<JsonObject> instances = new ArrayList<>();
            for (JsonObject instance : instances(cal, event)) {
                if (!cal.events.containsKey(instance.get("id").getAsString()) && overlaps(cal, instance, min, max)) instances.add(instance);
            }
            if (single) items.addAll(instances);
            else if (!instances.isEmpty()) items.add(event);
        }
        JsonObject reply = page(items, query, 250);
        reply.addProperty("kind", "calendar#events");
        reply.add("summary", cal.entry.get("summary"));
        reply.add("timeZone", cal.entry.get("timeZone"));
        Http.json(ex, 200, reply);
    }

    /** One page of items from pageToken (an offset); the last page carries nextSyncToken. */
    private JsonObject page(List<JsonObject> items, Map<String, String> query, int defaultSize) {
        // The page token is a plain list offset, and a new change between pages shifts it; real
        // page tokens are opaque.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int size = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : defaultSize;
        int to = Math.min(items.size(), from + size);
        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(Math.min(from, to), to)) page.add(item);
        JsonObject reply = new JsonObject();
        reply.add("items", page);
        if (to < items.size()) reply.addProperty("nextPageToken", String.valueOf(to));
        else reply.addProperty("nextSyncToken", String.valueOf(changes));
        return reply;
    }

    private boolean overlaps(Cal cal, JsonObject event, Instant min, Instant max) {
        return start(cal, event, "end").toInstant().isAfter(min) && start(cal, event, "start").toInstant().isBefore(max);
    }

    // ---- times and recurrence ----

    private static String string(JsonObject json, String field) {
        return json.has(field) ? json.get(field).getAsString() : null;
    }

    private ZoneId zone(Cal cal, JsonObject event) {
        String zone = string(event.getAsJsonObject("start"), "timeZone");
        return ZoneId.of(zone != null ? zone : cal.entry.get("timeZone").getAsString());
    }

    /** The event's "start" or "end" as a time in its zone; an all-day date starts at midnight. */
    private ZonedDateTime start(Cal cal, JsonObject event, String which) {
        JsonObject time = event.getAsJsonObject(which);
        ZoneId zone = zone(cal, event);
        if (time.has("date")) return LocalDate.parse(time.get("date").getAsString()).atStartOfDay(zone);
        return OffsetDateTime.parse(time.get("dateTime").getAsString()).atZoneSameInstant(zone);
    }

    /** The instances of a recurring event, in order, as the API shows them with singleEvents=true. */
    private List<JsonObject> instances(Cal cal, JsonObject master) {
        Map<String, String> rule = new HashMap<>();
        for (JsonElement line : master.getAsJsonArray("recurrence")) {
            // Only RRULE lines are read, so EXDATE and RDATE lines have no effect here; the real
            // service removes or adds those dates.
            if (!line.getAsString().startsWith("RRULE:")) continue;
            for (String part : line.getAsString().substring(6).split(";")) {
                String[] pair = part.split("=", 2);
                rule.put(pair[0], pair[1]);
            }
        }
        ChronoUnit unit;
        switch (String.valueOf(rule.get("FREQ"))) {
            case "DAILY": unit = ChronoUnit.DAYS; break;
            case "WEEKLY": unit = ChronoUnit.WEEKS; break;
            case "MONTHLY": unit = ChronoUnit.MONTHS; break;
            case "YEARLY": unit = ChronoUnit.YEARS; break;
            default: throw new Http.ErrorReply(400, "invalid", "Invalid recurrence rule.");
        }
        int interval = Integer.parseInt(rule.getOrDefault("INTERVAL", "1"));
        int count = rule.containsKey("COUNT") ? Integer.parseInt(rule.get("COUNT")) : Integer.MAX_VALUE;
        String until = rule.get("UNTIL");
        boolean allDay = master.getAsJsonObject("start").has("date");
        ZonedDateTime first = start(cal, master, "start");
        long length = ChronoUnit.SECONDS.between(first, start(cal, master, "end"));
        long days = ChronoUnit.DAYS.between(first.toLocalDate(), start(cal, master, "end").toLocalDate());
        List<DayOfWeek> weekDays = new ArrayList<>();
        // BYDAY is applied only to WEEKLY rules, with weeks always starting on Monday. BYMONTHDAY,
        // BYMONTH, BYSETPOS and WKST are never read, unlike in the real expansion. For example, a
        // MONTHLY rule with BYDAY=2MO still repeats on the first instance's day of the month.
        if (unit == ChronoUnit.WEEKS && rule.containsKey("BYDAY")) {
            for (String day : rule.get("BYDAY").split(",")) weekDays.add(DayOfWeek.of(DAYS.indexOf(day) + 1));
            weekDays.sort(null);
        }
        List<JsonObject> out = new ArrayList<>();
        // Without COUNT or UNTIL, the walk stops after MAX_PERIODS periods, for example 1000 days
        // for a DAILY rule, whereas the real series has no such end.
        for (int period = 0; period < MAX_PERIODS || until != null || count < Integer.MAX_VALUE; period++) {
            ZonedDateTime base = first.plus((long) period * interval, unit);
            List<ZonedDateTime> starts = new ArrayList<>();
            if (!weekDays.isEmpty()) {
                ZonedDateTime monday = base.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                for (DayOfWeek day : weekDays) starts.add(monday.plusDays(day.ordinal()));
            } else if (base.getDayOfMonth() == first.getDayOfMonth()) {
                starts.add(base);
            }
            for (ZonedDateTime start : starts) {
                if (start.isBefore(first)) continue;
                if (until != null && (until.length() == 8
                        ? start.toLocalDate().isAfter(LocalDate.parse(until, DateTimeFormatter.BASIC_ISO_DATE))
                        : start.toInstant().isAfter(Instant.from(UTC_STAMP.parse(until))))) {
                    return out;
                }
                out.add(instance(master, start, allDay ? start.plusDays(days) : start.plusSeconds(length), allDay));
                if (out.size() >= count) return out;
            }
        }
        return out;
    }

    private static JsonObject instance(JsonObject master, ZonedDateTime start, ZonedDateTime end, boolean allDay) {
        JsonObject instance = master.deepCopy();
        instance.remove("recurrence");
        String masterId = master.get("id").getAsString();
        instance.addProperty("id", masterId + "_" + (allDay ? start.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE) : UTC_STAMP.format(start)));
        instance.addProperty("recurringEventId", masterId);
        String zone = string(master.getAsJsonObject("start"), "timeZone");
        instance.add("originalStartTime", time(start, allDay, zone));
        instance.add("start", time(start, allDay, zone));
        instance.add("end", time(end, allDay, zone));
        return instance;
    }

    private static JsonObject time(ZonedDateTime at, boolean allDay, String zone) {
        JsonObject time = new JsonObject();
        if (allDay) time.addProperty("date", at.toLocalDate().toString());
        else time.addProperty("dateTime", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(at));
        if (zone != null) time.addProperty("timeZone", zone);
        return time;
    }
}
