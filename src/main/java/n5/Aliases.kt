package n5

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ScrollTarget = androidx.viewpager.widget.ViewPager.OnPageChangeListener
