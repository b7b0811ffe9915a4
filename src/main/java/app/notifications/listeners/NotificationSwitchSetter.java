/*
 * Sets one notification control on the notifications screen to a given boolean, picked by the mode
 * fixed at construction; as a Kotlin Function1, it takes the value through invoke and returns
 * Unit.
 */
package app.notifications.listeners;

import app.ui.binding.NotificationsViewHolder;

import com.galvimex.dradato.ui.notifications.NotificationsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NotificationSwitchSetter implements Function1 {

    /**
     * Selects the target: 0, 1 and 2 are rows checked through NotificationsActivity.setRowChecked;
     * 3, 4 and 5 are the program, news and favorites-news switches; any other value, negative ones
     * included, falls to the deals switch.
     */
    public final int mode;
    public final NotificationsViewHolder views;

    public NotificationSwitchSetter(NotificationsViewHolder views, int i) {
        this.mode = i;
        this.views = views;
    }

    /**
     * Takes an activity argument but keeps only views and mode, so it builds the same object as
     * the two-argument constructor.
     */
    public NotificationSwitchSetter(NotificationsActivity activity, NotificationsViewHolder views, int i) {
        this.mode = i;
        this.views = views;
    }

    @Override
    public final Object invoke(Object obj) {
        final int mode = this.mode;
        final Unit u = Unit.INSTANCE;
        final NotificationsViewHolder views = this.views;

        // The argument must be a Boolean: a null fails with a NullPointerException on unboxing,
        // and any other type fails the cast.
        final boolean value = (boolean) obj;

        switch (mode) {
            case 0: {
                final int requestCode = NotificationsActivity.requestCode;
                NotificationsActivity.setRowChecked(views.matchStartRow, value);
                return u;
            }
            case 1: {
                final int requestCode = NotificationsActivity.requestCode;
                NotificationsActivity.setRowChecked(views.setEndRow, value);
                return u;
            }
            case 2: {
                final int requestCode = NotificationsActivity.requestCode;
                NotificationsActivity.setRowChecked(views.matchEndRow, value);
                return u;
            }
            case 3: {
                final int requestCode = NotificationsActivity.requestCode;
                views.programSwitch.setChecked(value);
                return u;
            }
            case 4: {
                final int requestCode = NotificationsActivity.requestCode;
                views.newsSwitch.setChecked(value);
                return u;
            }
            case 5: {
                final int requestCode = NotificationsActivity.requestCode;
                views.favoritesNewsSwitch.setChecked(value);
                return u;
            }
            default: {
                final int requestCode = NotificationsActivity.requestCode;
                views.dealsSwitch.setChecked(value);
                return u;
            }
        }
    }
}
