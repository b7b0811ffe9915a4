package app.cybelio;

import com.galvimex.dradato.ui.map.cybelio.CybelioActivity;

/**
 * Registered on the map's CybelioBridge; a click on the open event's book button opens that
 * event's document in this activity.
 */
public final class BookEventListener {
    public final CybelioActivity activity;

    public BookEventListener(CybelioActivity activity) {
        this.activity = activity;
    }
}
