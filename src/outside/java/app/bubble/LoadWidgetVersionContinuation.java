/*
 * Resume frame for the widget's suspending loadWidgetVersion: it stores the result, sets the sign
 * bit of label, and calls loadWidgetVersion again with itself.
 */
package app.bubble;

public final class LoadWidgetVersionContinuation extends wj.c_2 {
    public final BaseStoriesWidget host;
    public BaseStoriesWidget owner;
    public Object result;
    public int label;

    public LoadWidgetVersionContinuation(BaseStoriesWidget widget, wj.c_2 completion) {
        super(completion);
        this.host = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return host.loadWidgetVersion(null, this);
    }
}
