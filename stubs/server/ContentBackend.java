package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.ReplacementServer.Call;
import server.ReplacementServer.Reply;

/**
 * The content backend: a document search in the form the app's queries are written in
 * (announce/{section}/search with q predicates at, not, any, in, fulltext; orderings; lang; page
 * and pageSize; fetchLinks), the practice planning, the podcasts feed and the legacy init file.
 */
final class ContentBackend {
    private static final Pattern PREDICATE =
            Pattern.compile("(\\w+)\\(\\s*([\\w.\\-]+)\\s*,\\s*(\\[[^\\]]*\\]|\"[^\"]*\"|[^)]*?)\\s*\\)");
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
    private static final Object MISSING = new Object();

    private final ReplacementServer server;
    private final List<Object> documents;

    ContentBackend(ReplacementServer server) {
        this.server = server;
        this.documents = Json.array(server.data("documents.json"));
    }

    void register() {
        server.route("GET", "/atos/announce/([^/]+)/search", this::search);
        server.route("GET", "/atos/practice/planningbyslots", call -> Reply.ok(server.data("practice.json")));
        server.route("GET", "/atos/appmanager/applications/([^/]+)/files/init", call -> Reply.ok(server.data("init.json")));
        server.route("GET", "/v1/shows/(\\d+)/podcasts", this::podcasts);
    }

    /** The documents (of every section) of the query's language that every predicate of q keeps, sorted and paged. */
    private Reply search(Call call) {
        String lang = call.param("lang");
        List<String[]> predicates = new ArrayList<>();
        String query = call.param("q");
        if (query != null) {
            Matcher matcher = PREDICATE.matcher(query);
            while (matcher.find()) predicates.add(new String[]{matcher.group(1), matcher.group(2), matcher.group(3)});
            if (predicates.isEmpty()) return Reply.status(400, ReplacementServer.error("unreadable q: " + query));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object item : documents) {
            Map<String, Object> document = Json.object(item);
            Object documentLang = document.get("lang");
            if (lang != null && !"*".equals(lang) && documentLang != null && !lang.equalsIgnoreCase((String) documentLang)) continue;
            boolean kept = true;
            for (String[] predicate : predicates) {
                Boolean result = test(document, predicate[0], predicate[1], values(predicate[2]));
                if (result == null) return Reply.status(400, ReplacementServer.error("unknown predicate " + predicate[0]));
                kept &= result;
            }
            if (kept) found.add(document);
        }
        String orderings = call.param("orderings");
        if (orderings != null) found.sort(ordering(orderings));
        List<String> links = call.param("fetchLinks") == null ? List.of()
                : Arrays.stream(call.param("fetchLinks").split(",")).map(String::trim).collect(Collectors.toList());
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> document : found) {
            results.add(resolveLinks(Json.copy(document), links));
        }
        return Reply.ok(ReplacementServer.page(results, call.intParam("page", 1), call.intParam("pageSize", 20)));
    }

    private static List<String> values(String raw) {
        List<String> values = new ArrayList<>();
        Matcher matcher = QUOTED.matcher(raw);
        while (matcher.find()) values.add(matcher.group(1));
        if (values.isEmpty()) values.add(raw.replaceAll("[\\[\\]]", "").trim());
        return values;
    }

    /** Whether a document passes one predicate; null for a predicate this search does not know. */
    private static Boolean test(Map<String, Object> document, String name, String path, List<String> values) {
        if (name.equals("fulltext")) {
            String text = Json.write(document.get("data")).toLowerCase();
            return values.stream().allMatch(value -> text.contains(value.toLowerCase()));
        }
        Object field = field(document, path);
        List<String> fieldValues = new ArrayList<>();
        if (field instanceof List) for (Object item : (List<?>) field) fieldValues.add(String.valueOf(item));
        else if (field != MISSING && field != null) fieldValues.add(String.valueOf(field));
        switch (name) {
            case "at":
                return !fieldValues.isEmpty() && fieldValues.containsAll(values);
            case "not":
                return fieldValues.isEmpty() || !fieldValues.containsAll(values);
            case "any":
            case "in":
                return values.stream().anyMatch(fieldValues::contains);
            default:
                return null;
        }
    }

    /** document.X is a document's own field; my.TYPE.FIELD a data field of documents of that type. */
    private static Object field(Map<String, Object> document, String path) {
        String[] parts = path.split("\\.");
        if (parts[0].equals("document") && parts.length == 2) {
            return document.containsKey(parts[1]) ? document.get(parts[1]) : MISSING;
        }
        if (parts[0].equals("my") && parts.length >= 3) {
            if (!parts[1].equals(document.get("type"))) return MISSING;
            Object value = document.get("data");
            for (int i = 2; i < parts.length; i++) {
                if (!(value instanceof Map) || !Json.object(value).containsKey(parts[i])) return MISSING;
                value = Json.object(value).get(parts[i]);
            }
            return value;
        }
        return MISSING;
    }

    /** "[my.article.top desc, document.last_publication_date desc]": by each field in turn; missing values last. */
    private static Comparator<Map<String, Object>> ordering(String orderings) {
        Comparator<Map<String, Object>> comparator = (a, b) -> 0;
        for (String ordering : orderings.replaceAll("[\\[\\]]", "").split(",")) {
            String[] words = ordering.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            boolean descending = words.length > 1 && words[1].equalsIgnoreCase("desc");
            Comparator<Map<String, Object>> byField = (a, b) -> {
                Object x = field(a, words[0]);
                Object y = field(b, words[0]);
                if (x == MISSING || x == null) return y == MISSING || y == null ? 0 : 1;
                if (y == MISSING || y == null) return -1;
                int order = x instanceof Number && y instanceof Number
                        ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : String.valueOf(x).compareTo(String.valueOf(y));
                return descending ? -order : order;
            };
            comparator = comparator.thenComparing(byField);
        }
        return comparator;
    }

    /**
     * Replaces each document link ({"link_type": "Document", "id": ...}) by the linked document's
     * description, with the data fields that fetchLinks names for its type ("article.title").
     */
    private Object resolveLinks(Object value, List<String> links) {
        if (value instanceof List) {
            List<Object> list = Json.array(value);
            list.replaceAll(item -> resolveLinks(item, links));
            return list;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = Json.object(value);
        if ("Document".equals(map.get("link_type")) && map.get("id") != null) return link((String) map.get("id"), links);
        map.replaceAll((key, item) -> resolveLinks(item, links));
        return map;
    }

    private Map<String, Object> link(String id, List<String> links) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("id", id);
        link.put("link_type", "Document");
        Map<String, Object> target = documents.stream().map(Json::object).filter(d -> id.equals(d.get("id"))).findFirst().orElse(null);
        link.put("isBroken", target == null);
        if (target == null) return link;
        for (String key : new String[]{"type", "uid", "tags", "lang", "first_publication_date", "last_publication_date"}) {
            link.put(key, Json.copy(target.get(key)));
        }
        Map<String, Object> data = Json.object(target.get("data"));
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : links) {
            String prefix = target.get("type") + ".";
            if (field.startsWith(prefix) && data.containsKey(field.substring(prefix.length()))) {
                picked.put(field.substring(prefix.length()), Json.copy(data.get(field.substring(prefix.length()))));
            }
        }
        if (!picked.isEmpty()) link.put("data", picked);
        return link;
    }

    /** One show's episodes of the asked statuses and seasons, newest first, paged from page 0. */
    private Reply podcasts(Call call) {
        long show = Long.parseLong(call.group(1));
        List<String> statuses = call.params("status[]");
        List<String> seasons = call.params("seasons[]").stream().filter(s -> !s.isEmpty()).collect(Collectors.toList());
        List<Map<String, Object>> episodes = new ArrayList<>();
        for (Object item : Json.array(server.data("podcasts.json"))) {
            Map<String, Object> episode = Json.object(item);
            if (((Number) episode.get("show_id")).longValue() != show) continue;
            if (!statuses.isEmpty() && !statuses.contains(episode.get("status"))) continue;
            if (!seasons.isEmpty() && !seasons.contains(String.valueOf(episode.get("season_id")))) continue;
            episodes.add(episode);
        }
        episodes.sort(Comparator.comparing((Map<String, Object> e) -> (String) e.get("published_at")).reversed());
        int perPage = Math.max(1, call.intParam("per_page", 20));
        int from = Math.min(episodes.size(), Math.max(0, call.intParam("page", 0)) * perPage);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("page", (long) (from / perPage));
        meta.put("per_page", (long) perPage);
        meta.put("total", (long) episodes.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(episodes.subList(from, Math.min(episodes.size(), from + perPage))));
        answer.put("meta", meta);
        return Reply.ok(answer);
    }
}
