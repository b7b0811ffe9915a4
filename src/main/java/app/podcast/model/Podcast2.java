/*
 * Podcast detail mapped by Gson. Each field is filled from the JSON key in its @SerializedName,
 * and a field stays null when its key is missing. The logo and the logo link are nested objects
 * that each hold only a url. Every class is Serializable, so the whole object can go through Java
 * serialization.
 */
package app.podcast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Podcast2 implements Serializable {

    @SerializedName("podcast_list_title") private String title;
    @SerializedName("podcast_detail_sponsor") private String sponsor;
    @SerializedName("podcast_list_logo") private PodcastLogo logo;
    @SerializedName("podcast_list_logo_url_link") private PodcastLogoLink logoUrlLink;

    public final String getSponsor() {
        return this.sponsor;
    }

    public final PodcastLogo getLogo() {
        return this.logo;
    }

    public final PodcastLogoLink getLogoUrlLink() {
        return this.logoUrlLink;
    }

    public final String getTitle() {
        return title;
    }


    /**
     * Holds the logo's image address under the JSON key url.
     */
    public static final class PodcastLogo implements Serializable {
        @SerializedName("url") private String url;

        public final String getUrl() {
            return this.url;
        }
    }

    /**
     * Same shape as PodcastLogo but a separate type, holding the link address under url.
     */
    public static final class PodcastLogoLink implements Serializable {
        @SerializedName("url") private String url;

        public final String getUrl() {
            return this.url;
        }
    }
}
