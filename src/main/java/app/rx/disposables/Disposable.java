/*
 * Contract for anything that releases a resource through a single dispose call.
 */
package app.rx.disposables;

public interface Disposable {

    public void dispose();
}
