/*
 * Wraps a list of news items. Equality and hashing delegate to the list, so two carousels holding
 * equal items in the same order are equal.
 */
package app.home2;

import java.util.ArrayList;

public final class NewsCarousel {
    public final ArrayList news;

    public NewsCarousel(ArrayList news) {
        this.news = news;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NewsCarousel) {
                NewsCarousel card = (NewsCarousel) obj;
                if (news.equals(card.news)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return news.hashCode();
    }

    @Override
    public final String toString() {
        return "NewsCarousel(news=" + news + ")";
    }
}
