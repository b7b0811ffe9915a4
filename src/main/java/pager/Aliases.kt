package pager

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Callback = androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
