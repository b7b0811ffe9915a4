package app.article;

import com.google.gson.annotations.SerializedName;

import config.Configuration;

/**
 * The content backend's "home_page" document: the home screen's configuration, under data; null when the
 * document has none.
 */
public final class HomePageArticle {
    @SerializedName("data")
    private Configuration data;

    public final Configuration getData() {
        return this.data;
    }
}
