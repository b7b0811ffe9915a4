/*
 * Holds the full player card's views: the thirteen passed to the constructor, four more found
 * under the root, and a second name for eight of them. The second names refer to the same objects,
 * not copies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

/**
 * The full player card of layout player_details_activity (playerDetailsLayout), as
 * PlayerDetailsActivity looks it up; the club, country and ranking rows are looked up here. The
 * player page's listeners and its updater read the same views under their own names.
 */
public final class PlayerDetailsInfoBinding {
    public final LinearLayout root;
    public final TextView birthday;
    public final ImageView favorite;
    public final ImageView flag;
    public final ImageView gaming;
    public final TextView hand;
    public final TextView height;
    public final ImageView image;
    public final TextView name;
    public final TextView ranking;
    public final TextView rankingLabel;
    public final TextView weight;
    public final LinearLayout weightContainer;
    /**
     * These four are found by id during construction, not passed in. findViewById returns null
     * when the id is absent under root.
     */
    public final View groupRanking;
    public final View clubGroup;
    public final TextView bio;
    public final TextView countryTxt;

    /**
     * Second names only: each is assigned a view from the constructor, so a change made through
     * one name is seen under the other.
     */
    public final View _topComponent;
    public final ImageView favoriteButton;
    public final ImageView headerFlag2;
    public final ImageView headerGaming;
    public final ImageView playerImage2;
    public final TextView groupName;
    public final TextView rankingTxt;
    public final TextView birthText;

    public PlayerDetailsInfoBinding(LinearLayout root, TextView birthday, ImageView favorite, ImageView flag,
            ImageView gaming, TextView hand, TextView height, ImageView image, TextView name, TextView ranking,
            TextView rankingLabel, TextView weight, LinearLayout weightContainer) {
        this.root = root;
        this.birthday = birthday;
        this.favorite = favorite;
        this.flag = flag;
        this.gaming = gaming;
        this.hand = hand;
        this.height = height;
        this.image = image;
        this.name = name;
        this.ranking = ranking;
        this.rankingLabel = rankingLabel;
        this.weight = weight;
        this.weightContainer = weightContainer;
        // The lookups search root's own subtree, so they succeed only if root already holds these
        // children when the binding is built.
        this.groupRanking = root.findViewById(R.id.groupRanking);
        this.clubGroup = root.findViewById(R.id.clubGroup);
        // bio is the view with id club, and countryTxt the one with id country. The generic
        // findViewById casts to TextView on assignment, so a view of another type throws.
        this.bio = root.findViewById(R.id.club);
        this.countryTxt = root.findViewById(R.id.country);
        this._topComponent = root;
        this.favoriteButton = favorite;
        this.headerFlag2 = favorite;
        this.headerGaming = gaming;
        this.playerImage2 = image;
        this.groupName = name;
        this.rankingTxt = ranking;
        this.birthText = birthday;
    }
}
