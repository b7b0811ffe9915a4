/*
 * Gson model for JSON with "id", "title" and "title_new" keys. Its fields start as null and are
 * filled only by deserialization, and only id and titleNew have getters.
 */
package app.model4;

import api.model.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NamedItem {
    @SerializedName("title")
    private final String title = null;
    @SerializedName("title_new")
    private final List<Article.TextBlock> titleNew = null;
    @SerializedName("id")
    private final String id = null;

    public final String getId() {
        return this.id;
    }

    public final List getTitleNew() {
        return this.titleNew;
    }
}
