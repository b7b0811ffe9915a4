package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import server.ReplacementServer.Call;
import server.ReplacementServer.Reply;

import static server.ReplacementServer.map;

/**
 * The scoring server: players, their pages and titles, and the matches of the tournament (by day,
 * live, upcoming, one match, the order of play court by court, the draws) from players.json and
 * matches.json. A match's "day" (yyyyMMdd) places it in the order of play; labels given as
 * {"en": .., "fr": ..} are answered in the language asked (lang). The events parameter keeps the
 * event families whose letters it holds: s singles, d doubles, h wheelchair; without it all.
 */
final class ScoringBackend {
    private static final List<String> SINGLES = List.of("SM", "SD", "SG", "SF", "QM", "QD", "HM", "HD", "CM");
    private static final List<String> WHEELCHAIR = List.of("HM", "HD", "HH", "HF", "CM", "CH");
    private static final String LIVE = "IN_PROGRESS";
    private static final String UPCOMING = "NOT_STARTED";

    private final ReplacementServer server;
    private final List<Map<String, Object>> players = new ArrayList<>();
    private final List<Map<String, Object>> matches = new ArrayList<>();

    ScoringBackend(ReplacementServer server) {
        this.server = server;
        for (Object player : Json.array(server.data("players.json"))) players.add(Json.object(player));
        for (Object match : Json.array(server.data("matches.json"))) matches.add(Json.object(match));
    }

    void register() {
        server.route("GET", "/atos/players", this::players);
        server.route("GET", "/atos/players/(\\d+)", this::player);
        server.route("GET", "/atos/players/(\\d+)/prizes", this::prizes);
        server.route("GET", "/atos/schedule", this::schedule);
        server.route("GET", "/atos/upcoming", call -> Reply.ok(map("oop", courts(select(call, UPCOMING, null), call))));
        server.route("GET", "/atos/live-matches", call -> Reply.ok(map("entries", courts(select(call, LIVE, null), call))));
        server.route("GET", "/atos/matches", this::days);
        server.route("GET", "/atos/matches/live", this::liveDay);
        server.route("GET", "/atos/match", this::match);
        server.route("GET", "/atos/draws/([A-Z]+)", this::draws);
    }

    private static boolean inEvents(String type, String events) {
        if (events == null) return true;
        boolean single = SINGLES.contains(type);
        return (events.contains("s") && single) || (events.contains("d") && !single)
                || (events.contains("h") && WHEELCHAIR.contains(type));
    }

    /** The matches of the asked events, of a status and a day when given, in their order of play. */
    private List<Map<String, Object>> select(Call call, String status, String day) {
        String events = call.param("events");
        return matches.stream()
                .filter(m -> inEvents((String) m.get("type"), events))
                .filter(m -> status == null || status.equals(m.get("status")))
                .filter(m -> day == null || day.equals(m.get("day")))
                .collect(Collectors.toList());
    }

    /** Matches grouped by court (courts by id, matches by slot), labels in the asked language. */
    private List<Object> courts(List<Map<String, Object>> selected, Call call) {
        Map<String, List<Object>> byCourt = new LinkedHashMap<>();
        selected.stream()
                .sorted(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("courtId")).longValue())
                        .thenComparing(m -> (String) m.get("slotNumber")))
                .forEach(m -> byCourt.computeIfAbsent((String) m.get("courtName"), c -> new ArrayList<>()).add(localized(m, call)));
        List<Object> courts = new ArrayList<>();
        byCourt.forEach((name, list) -> {
            Map<String, Object> court = new LinkedHashMap<>();
            court.put("courtName", name);
            court.put("matches", list);
            courts.add(court);
        });
        return courts;
    }

    /** A copy of a record whose {"en", "fr"} values are replaced by the asked language's (English by default). */
    private static Object localized(Object value, Call call) {
        String lang = call.param("lang") == null ? "en" : call.param("lang").substring(0, Math.min(2, call.param("lang").length()));
        return localize(Json.copy(value), lang.toLowerCase());
    }

    private static Object localize(Object value, String lang) {
        if (value instanceof List) Json.array(value).replaceAll(item -> localize(item, lang));
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = Json.object(value);
        if (map.size() == 2 && map.containsKey("en") && map.containsKey("fr")) return map.containsKey(lang) ? map.get(lang) : map.get("en");
        map.replaceAll((key, item) -> localize(item, lang));
        return map;
    }

    private TreeSet<String> daysOf(List<Map<String, Object>> selected) {
        return selected.stream().map(m -> (String) m.get("day")).collect(Collectors.toCollection(TreeSet::new));
    }

    private Map<String, Object> day(String day, Call call) {
        List<Map<String, Object>> ofDay = select(call, null, day);
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("roundId", day);
        schedule.put("roundSet", courts(ofDay, call));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("live", ofDay.stream().anyMatch(m -> LIVE.equals(m.get("status"))));
        item.put("schedule", schedule);
        return item;
    }

    /** Every day of the tournament, or only the asked one, with its courts and whether it is live. */
    private Reply days(Call call) {
        String asked = call.param("day");
        List<Object> days = new ArrayList<>();
        for (String day : daysOf(select(call, null, null))) {
            if (asked == null || asked.equals(day)) days.add(day(day, call));
        }
        return Reply.ok(days);
    }

    /** The day being played: the day of a live match, else the last day with play, else the first. */
    private String currentDay(Call call) {
        List<Map<String, Object>> live = select(call, LIVE, null);
        if (!live.isEmpty()) return (String) live.get(0).get("day");
        TreeSet<String> played = daysOf(select(call, null, null).stream()
                .filter(m -> !UPCOMING.equals(m.get("status"))).collect(Collectors.toList()));
        TreeSet<String> days = daysOf(matches);
        return !played.isEmpty() ? played.last() : days.isEmpty() ? "" : days.first();
    }

    private Reply liveDay(Call call) {
        return Reply.ok(day(currentDay(call), call));
    }

    private Reply match(Call call) {
        String id = call.param("id");
        return matches.stream().filter(m -> m.get("matchId").equals(id)).findFirst()
                .map(m -> Reply.ok(map("match", localized(m, call))))
                .orElse(Reply.status(404, ReplacementServer.error("no match " + id)));
    }

    /** The order of play of the asked day, else of the day being played. */
    private Reply schedule(Call call) {
        String day = call.param("day") == null ? currentDay(call) : call.param("day");
        Map<String, Object> content = map("courts", courts(select(call, null, day), call));
        return Reply.ok(map("data", map("content", content)));
    }

    /** One event's draw: its rounds in order, each named by its label, matches in draw order. */
    private Reply draws(Call call) {
        Map<Long, List<Map<String, Object>>> byRound = new java.util.TreeMap<>();
        matches.stream().filter(m -> call.group(1).equals(m.get("type")))
                .sorted(Comparator.comparing(m -> ((Number) m.getOrDefault("drawPosition", 0L)).longValue()))
                .forEach(m -> byRound.computeIfAbsent(((Number) m.get("round")).longValue(), r -> new ArrayList<>()).add(m));
        List<Object> rounds = new ArrayList<>();
        byRound.values().forEach(list -> {
            Map<String, Object> round = new LinkedHashMap<>();
            List<Object> localized = list.stream().map(m -> localized(m, call)).collect(Collectors.toList());
            round.put("name", Json.object(localized.get(0)).get("roundLabel"));
            round.put("matches", localized);
            rounds.add(round);
        });
        return Reply.ok(rounds);
    }

    private Map<String, Object> findPlayer(Call call) {
        long id = Long.parseLong(call.group(1));
        return players.stream().filter(p -> ((Number) p.get("id")).longValue() == id).findFirst().orElse(null);
    }

    private static Map<String, Object> response(Object data) {
        return map("response", map("data", data));
    }

    /** The players entered in the asked events, without their page's biography and titles. */
    private Reply players(Call call) {
        String events = call.param("events");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> player : players) {
            boolean entered = ((List<?>) player.get("events")).stream()
                    .anyMatch(e -> inEvents((String) Json.object(e).get("type"), events));
            if (!entered) continue;
            Map<String, Object> copy = Json.object(localized(player, call));
            copy.remove("biography");
            copy.remove("prizeList");
            list.add(copy);
        }
        return Reply.ok(response(map("players", list)));
    }

    /** A player's page: the player, the biography, the events and every match the player is in. */
    private Reply player(Call call) {
        Map<String, Object> player = findPlayer(call);
        if (player == null) return Reply.status(404, ReplacementServer.error("no player " + call.group(1)));
        Object id = player.get("id");
        List<Object> played = matches.stream().filter(m -> plays(m, id)).map(m -> localized(m, call)).collect(Collectors.toList());
        Map<String, Object> copy = Json.object(localized(player, call));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("biography", copy.remove("biography"));
        copy.remove("prizeList");
        detail.put("player", copy);
        detail.put("events", copy.get("events"));
        detail.put("matchs", played);
        return Reply.ok(response(detail));
    }

    private static boolean plays(Map<String, Object> match, Object id) {
        for (String team : new String[]{"teamA", "teamB"}) {
            Object side = match.get(team);
            if (!(side instanceof Map)) continue;
            for (String slot : new String[]{"player1", "player2"}) {
                Object player = Json.object(side).get(slot);
                if (player instanceof Map && Objects.equals(Json.object(player).get("id"), id)) return true;
            }
        }
        return false;
    }

    private Reply prizes(Call call) {
        Map<String, Object> player = findPlayer(call);
        if (player == null) return Reply.status(404, ReplacementServer.error("no player " + call.group(1)));
        return Reply.ok(response(map("prizeList", localized(player.get("prizeList"), call))));
    }
}
