/*
 * Keeps a pair of FragmentContainerView references for a view binding. Both are stored unchanged
 * by the constructor, and first is what getRoot hands back.
 */
package app.ui.binding;

public final class FragmentPairBinding3 implements androidx.viewbinding.ViewBinding
{
	public final androidx.fragment.app.FragmentContainerView first;

	public final androidx.fragment.app.FragmentContainerView second;

	public FragmentPairBinding3(final androidx.fragment.app.FragmentContainerView first,final
	androidx.fragment.app.FragmentContainerView second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
