/*
 * A clickable cell for one practice, made of a title, a schedule, button text and a click action.
 * Clicking runs the stored action. equals compares all four fields, toString prints them, and
 * hashCode folds them all in.
 */
package app.home2;

import app.model.schedule.MatchInfo;
import app.model6.Cell;
import app.model6.StringValue;
import app.model6.TextCell;
import app.tickets2.ActionFunction;

public final class Practice implements Cell {
    public final StringValue title;
    public final MatchInfo practiceSchedule;
    public final TextCell button;
    public final ActionFunction onClicked;

    public Practice(StringValue stringValue, MatchInfo matchInfo, TextCell textCell, ActionFunction actionFunction) {
        this.title = stringValue;
        this.practiceSchedule = matchInfo;
        this.button = textCell;
        this.onClicked = actionFunction;
    }

    @Override
    public final void onClick() {
        // The click is forwarded to the action given at construction, with no extra state.
        onClicked.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Practice) {
                Practice practice = (Practice) obj;
                if (this.title.equals(practice.title) && this.practiceSchedule.equals(practice.practiceSchedule) && this.button.equals(practice.button) && this.onClicked.equals(practice.onClicked)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The title enters through getValue(). With multiplier 31 the fold order is title,
        // schedule, button, action, so the action hash is added last and unmultiplied.
        return this.onClicked.hashCode() + ((this.button.hashCode() + ((this.practiceSchedule.hashCode() + (this.title.getValue().hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Practice(title=" + this.title + ", practiceSchedule=" + this.practiceSchedule + ", button=" + this.button + ", _onClicked=" + this.onClicked + ")";
    }
}
