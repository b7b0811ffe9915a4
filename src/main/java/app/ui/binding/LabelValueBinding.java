/*
 * Binds a LinearLayout row that holds two TextViews. bind looks up label and then value under the
 * given view, and only when both are found does it cast the view itself to the root. getRoot
 * returns that LinearLayout.
 */
package app.ui.binding;

import com.galvimex.androlandgarros.R;

public final class LabelValueBinding implements androidx.viewbinding.ViewBinding
{
	public final android.widget.LinearLayout root;

	public final android.widget.TextView label;

	public final android.widget.TextView value;

	public LabelValueBinding(final android.widget.LinearLayout root,final android.widget.TextView label,final android
	.widget.TextView value){
		this.root=root;
		this.label=label;
		this.value=value;
	}

	// looks up every required child view; id tracks the one that was missing
	public static LabelValueBinding bind(final android.view.View view)
	{
		// id is moved forward before each lookup, so on failure it names the first view that was
		// not found. For example, a row with a label but no value reports the resource name of
		// R.id.value.
		int id=R.id.label;
		android.widget.TextView label=null;
		label=(android.widget.TextView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.label);
		if(label!=null)
		{
			id=R.id.value;
			android.widget.TextView value=null;
			value=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.value);
			if(value!=null)
			{
				return new LabelValueBinding((android.widget.LinearLayout)view,label, value);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat( view.getResources()
		.getResourceName(id)));
	}

	@Override
	public final android.view.View getRoot()
	{
		return root;
	}
}
