/*
 * Holds two FragmentContainerView references as a view binding. The constructor stores both
 * exactly as passed, with no checks, and getRoot returns first.
 */
package app.ui.binding;

public final class FragmentPairBinding2 implements androidx.viewbinding.ViewBinding
{
	public final androidx.fragment.app.FragmentContainerView first;

	public final androidx.fragment.app.FragmentContainerView second;

	public FragmentPairBinding2(final androidx.fragment.app.FragmentContainerView first,final androidx.fragment.app.FragmentContainerView second){
		this.first=first;
		this.second=second;
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
