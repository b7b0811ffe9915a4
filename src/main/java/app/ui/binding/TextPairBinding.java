/*
 * Pairs two TextViews as a view binding. The constructor stores both as given, and getRoot returns
 * first.
 */
package app.ui.binding;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding
{
	public final android.widget.TextView first;

	public final android.widget.TextView second;

	public TextPairBinding(final android.widget.TextView first,final android.widget.TextView second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
