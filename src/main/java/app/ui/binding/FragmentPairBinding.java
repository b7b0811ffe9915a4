/*
 * Holds two FragmentContainerView references as a view binding whose root is first. bind builds an
 * instance from a single view by casting it and storing it in both fields, so first and second are
 * the same object.
 */
package app.ui.binding;

public final class FragmentPairBinding implements androidx.viewbinding.ViewBinding
{
	public final androidx.fragment.app.FragmentContainerView first;

	public final androidx.fragment.app.FragmentContainerView second;

	public FragmentPairBinding(final androidx.fragment.app.FragmentContainerView first,final androidx.fragment.app.FragmentContainerView second){
		this.first=first;
		this.second=second;
	}

	/**
	 * Binds main_activity, whose one FragmentContainerView is both the root and the host of the
	 * tabs.
	 */
	public static FragmentPairBinding bind(final android.view.View view) {
		// The cast throws ClassCastException when the view is not a FragmentContainerView; bind
		// makes no child lookup.
		final androidx.fragment.app.FragmentContainerView container = (androidx.fragment.app.FragmentContainerView) view;
		return new FragmentPairBinding(container, container);
	}

	@Override
	public final android.view.View getRoot()
	{
		return first;
	}
}
