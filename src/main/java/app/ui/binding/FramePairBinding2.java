/*
 * Keeps two FrameLayout references for a view binding. The constructor stores them unchanged, and
 * first serves as the root.
 */
package app.ui.binding;

public final class FramePairBinding2 implements androidx.viewbinding.ViewBinding
{
	public final android.widget.FrameLayout first;

	public final android.widget.FrameLayout second;

	public FramePairBinding2(final android.widget.FrameLayout first,final android.widget.FrameLayout second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
