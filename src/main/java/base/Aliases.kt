package base

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias BaseFragment = com.galvimex.dradato.ui.base.BaseFragment
typealias BaseBindingActivity = baseactivity.BaseBindingActivity
typealias BaseDialogFragment = app.base.BaseDialogFragment
typealias BindingActivity = baseactivity.BaseBindingActivity
