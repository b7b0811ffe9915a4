package toolbar

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ToolbarNavigationType = app.toolbar.model.NavigationMode
typealias ToolbarNavigation = app.toolbar.model.NavigationMode
