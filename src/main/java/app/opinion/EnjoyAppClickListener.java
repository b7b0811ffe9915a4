/*
 * Click handler for the enjoy-app dialog, where kind chooses the behaviour. With 0 it only closes
 * the activity; with any other value it first opens the app's Google Play listing and then closes.
 */
package app.opinion;

import android.view.View;

import com.galvimex.dradato.ui.opinion.EnjoyAppDialogActivity;

import com.galvimex.dradato.utils.PackageUtils;

public final class EnjoyAppClickListener implements View.OnClickListener {
    public final int kind;
    public final EnjoyAppDialogActivity fragment;

    public EnjoyAppClickListener(EnjoyAppDialogActivity enjoyAppDialogActivity, int i) {
        this.kind=i;
        this.fragment = enjoyAppDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // For example, kinds 1 and 5 both take the default branch, so only 0 skips the store.
        switch(this.kind){
            case 0:
                EnjoyAppDialogActivity enjoyAppDialogActivity = this.fragment;
                enjoyAppDialogActivity.finish();
                break;
            default:
                EnjoyAppDialogActivity enjoyAppDialogActivity2 = this.fragment;
                PackageUtils.INSTANCE.openAppOnGooglePlay(enjoyAppDialogActivity2);
                enjoyAppDialogActivity2.finish();
                break;
        }
    }
}
