/*
 * Pairs two FrameLayouts as a view binding. The constructor stores both as given, and getRoot
 * returns first.
 */
package app.ui.binding;

public final class DualFrameBinding2 implements androidx.viewbinding.ViewBinding
{
	public final android.widget.FrameLayout first;

	public final android.widget.FrameLayout second;

	public DualFrameBinding2(final android.widget.FrameLayout first,final android.widget.FrameLayout second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
