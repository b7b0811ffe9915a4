/*
 * Click listener that calls dismiss on the held j.k object; mode 0 first writes a preference, and
 * any other mode only dismisses.
 */
package analytics;

import android.view.View;

public final class RatingDismissListener implements View.OnClickListener
{
    public final int mode;
    public final j.k dialog;
    
    public RatingDismissListener(final j.k dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                // mode 0 also stops the in-app rating prompt from showing again
                AppRatingDialog.getPreferencesManager().getPreferences().edit().putBoolean("pref_in_app_rating", false).commit();
                this.dialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
