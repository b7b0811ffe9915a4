package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ReplacementServer.Call;
import server.ReplacementServer.Reply;

import static server.ReplacementServer.map;

/**
 * The stories service (InteractionApi, under /stories/v3/) and its measurement service
 * (MeasurementApi, under /measurement/) from stories.json: a container's stories in the asked
 * language, the answer counts of each poll's options and the answers (counted in memory); the
 * measurement events are accepted.
 */
final class StoriesBackend {
    private final ReplacementServer server;
    private final Map<String, Object> stories;
    private final Map<String, long[]> counts = new HashMap<>();

    StoriesBackend(ReplacementServer server) {
        this.server = server;
        this.stories = Json.object(server.data("stories.json"));
        Json.object(stories.get("interactions")).forEach((id, options) -> counts.put(id, new long[Json.array(options).size()]));
    }

    void register() {
        server.route("GET", "/stories/v3/containers/([^/]+)/([^/]+)/([^/]+)", this::container);
        server.route("GET", "/stories/v3/interactions/([^/]+)/options", this::options);
        server.route("POST", "/stories/v3/interactions/([^/]+)/answers", this::answer);
        server.route("POST", "/measurement/events", call -> Reply.status(204, null));
    }

    /** A container with the stories of the asked language (a story without one is in every language). */
    private Reply container(Call call) {
        for (Object item : Json.array(stories.get("containers"))) {
            Map<String, Object> container = Json.object(Json.copy(item));
            if (!call.group(3).equals(container.get("_id"))) continue;
            String language = call.param("language");
            List<Object> kept = new ArrayList<>();
            for (Object story : Json.array(container.get("stories"))) {
                Object storyLanguage = Json.object(story).remove("language");
                if (language == null || storyLanguage == null || language.equals(storyLanguage)) kept.add(story);
            }
            container.put("stories", kept);
            return Reply.ok(container);
        }
        return Reply.status(404, ReplacementServer.error("no container " + call.group(3)));
    }

    private Reply options(Call call) {
        long[] answers = counts.get(call.group(1));
        if (answers == null) return Reply.status(404, ReplacementServer.error("no interaction " + call.group(1)));
        List<Object> labels = Json.array(Json.object(stories.get("interactions")).get(call.group(1)));
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            options.add(map("index", (long) i, "selected", false, "count", answers[i], "response", labels.get(i)));
        }
        return Reply.ok(map("options", options));
    }

    /** Counts one answer: the index of the chosen option. */
    private Reply answer(Call call) {
        long[] answers = counts.get(call.group(1));
        if (answers == null) return Reply.status(404, ReplacementServer.error("no interaction " + call.group(1)));
        Object chosen = call.json().get("option_selected");
        if (!(chosen instanceof Long) || (Long) chosen < 0 || (Long) chosen >= answers.length) {
            return Reply.status(400, ReplacementServer.error("option_selected must be an option's index"));
        }
        answers[(int) (long) (Long) chosen]++;
        return Reply.status(204, null);
    }
}
