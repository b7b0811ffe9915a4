/*
 * Abstract base that holds a left and a right FeatureView and passes 0 as the third argument to
 * the e_2 constructor.
 */
package app.ui.binding;

import x0.e_2;

public abstract class FeatureBinding extends e_2
{

	public FeatureBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final com.galvimex.dradato.coreui.ui.FeatureView featureLeft, final com.galvimex.dradato.coreui.ui.FeatureView featureRight){
		super(bindingComponent,root,0);
		this.featureLeft=featureLeft;
		this.featureRight=featureRight;
	}

	public final com.galvimex.dradato.coreui.ui.FeatureView featureLeft;

	public final com.galvimex.dradato.coreui.ui.FeatureView featureRight;

	public static final int defaultFlag;

	static{
		// The value is assigned in a static block rather than at the declaration, so it is not a
		// compile-time constant.
		defaultFlag = 0;
	}
}
