package app.rx.tasks;

/**
 * The shared timed RxJava task instance of app.rx.util.ObjectHelper, told apart by kind.
 */
public final class KindTask {

    public final int kind;

    public KindTask(int kind) {
        this.kind = kind;
    }
}
