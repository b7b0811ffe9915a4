package q0

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias o_2 = androidx.core.view.accessibility.AccessibilityViewCommand
typealias g_2 = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
