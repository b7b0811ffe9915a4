/*
 * Pairs two FrameLayouts as a view binding. Both are stored as given, and getRoot returns first.
 */
package app.ui.binding;

public final class FramePairBinding implements androidx.viewbinding.ViewBinding
{
	public final android.widget.FrameLayout first;

	public final android.widget.FrameLayout second;

	public FramePairBinding(final android.widget.FrameLayout first,final android.widget.FrameLayout second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
