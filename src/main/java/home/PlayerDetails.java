/*
 * Identifies a player by id and short name. The hash adds the short name's string hash to the
 * folded id times 31; for example, id 7 contributes 217.
 */
package home;

import app.model6.StringValue;

public record PlayerDetails(
        long playerId,
        StringValue playerShortName
) implements HomeItem {

    @Override
    public int hashCode() {
        long id = playerId;
        return playerShortName.getValue().hashCode() + (int) (id ^ id >>> 32) * 31;
    }

    @Override
    public String toString() {
        return "OpenPlayerDetails(playerId=" + playerId + ", playerShortName=" + playerShortName + ")";
    }

}
