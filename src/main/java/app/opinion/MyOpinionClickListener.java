/*
 * Click handler for the opinion screen. Kind 0 moves to EnjoyAppDialogActivity and any other kind
 * moves to DontEnjoyAppDialogActivity, each started through DeepLinkRouter's fade transition.
 */
package app.opinion;

import android.content.Intent;
import android.view.View;

import com.galvimex.dradato.ui.opinion.DontEnjoyAppDialogActivity;
import com.galvimex.dradato.ui.opinion.EnjoyAppDialogActivity;
import com.galvimex.dradato.ui.opinion.MyOpinionActivity;

import analytics.DeepLinkRouter;

public final class MyOpinionClickListener implements View.OnClickListener {
    public final MyOpinionActivity fragment;
    public final int kind;

    public MyOpinionClickListener(MyOpinionActivity myOpinionActivity, int i) {
        this.kind=i;
        this.fragment = myOpinionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind){
            case 0:
                MyOpinionActivity myOpinionActivity = this.fragment;

                // The same activity serves both as the launch context and as the Intent's package
                // context.
                DeepLinkRouter.startWithFadeAnimation(myOpinionActivity, new Intent(this.fragment, EnjoyAppDialogActivity.class));
                // The activity finishes after starting the next screen, so it leaves the back
                // stack and pressing back does not return to it.
                this.fragment.finish();
                break;
            default:
                MyOpinionActivity myOpinionActivity2 = this.fragment;

                DeepLinkRouter.startWithFadeAnimation(myOpinionActivity2, new Intent(this.fragment, DontEnjoyAppDialogActivity.class));
                this.fragment.finish();
                break;
        }
    }
}
