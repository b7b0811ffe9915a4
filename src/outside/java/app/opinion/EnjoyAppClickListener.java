package app.opinion;

import android.view.View;

import com.galvimex.dradato.ui.opinion.EnjoyAppDialogActivity;

import util.ListFactory;

public final class EnjoyAppClickListener implements View.OnClickListener {
    public final int kind;
    public final EnjoyAppDialogActivity fragment;

    public EnjoyAppClickListener(EnjoyAppDialogActivity enjoyAppDialogActivity, int i) {
        this.kind=i;
        this.fragment = enjoyAppDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind){
            case 0:
                EnjoyAppDialogActivity enjoyAppDialogActivity = this.fragment;
                enjoyAppDialogActivity.finish();
                break;
            default:
                EnjoyAppDialogActivity enjoyAppDialogActivity2 = this.fragment;
                ListFactory.open(enjoyAppDialogActivity2);
                enjoyAppDialogActivity2.finish();
                break;
        }
    }
}
