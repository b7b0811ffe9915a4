/*
 * A clickable cell for one favourite player, holding an id, a photo and three name strings. A
 * click passes the cell itself to its EventAdapter, so the handler receives the whole record.
 */
package home;

import app.model6.Cell;
import app.model6.ImageUiUrl;
import app.model6.StringValue;
import app.tickets2.EventAdapter;
import jalrinia.HashUtils;

public record FavoritePlayer(
        long id,
        ImageUiUrl photo,
        StringValue firstName,
        StringValue lastName,
        StringValue shortName,
        EventAdapter onClicked
) implements Cell {

    @Override
    public void onClick() {
        onClicked.invoke(this);
    }

    @Override
    public int hashCode() {
        long idValue = id;
        // Folds the high 32 bits of the id into the low 32 bits, multiplies by 31, adds the photo
        // hash, then multiplies by 31 again. For example, id 5 contributes 5*31 = 155 before the
        // photo hash is added.
        int hash = (photo.hashCode() + (int) (idValue ^ idValue >>> 32) * 31) * 31;
        // Each hashStep call takes a name string, the running hash and 31, chaining first, last
        // and short name in that order.
        int hash1 = HashUtils.hashStep(firstName.getValue(), hash, 31);
        int hash2 = HashUtils.hashStep(lastName.getValue(), hash1, 31);
        int hash3 = HashUtils.hashStep(shortName.getValue(), hash2, 31);
        return onClicked.hashCode() + hash3;
    }

    @Override
    public String toString() {
        return "FavoritePlayer(id=" + id + ", photo=" + photo + ", firstName=" + firstName + ", lastName=" + lastName
                + ", shortName=" + shortName + ", _onClicked=" + onClicked + ")";
    }

}
