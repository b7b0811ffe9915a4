/*
 * Keeps two TextView references for a view binding. Both are stored unchanged, and first serves as
 * the root.
 */
package app.ui.binding;

public final class TextPairBinding2 implements androidx.viewbinding.ViewBinding
{
	public final android.widget.TextView first;

	public final android.widget.TextView second;

	public TextPairBinding2(final android.widget.TextView first,final android.widget.TextView second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
