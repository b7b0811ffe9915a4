package app.stadia.home

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias StadiaHomeFeaturesBlockCell = app.stadia.home.InStadiaHomeFeaturesBlockCell
typealias StadiaHomeInformationBlockCell = app.stadia.home.InStadiaHomeInformationBlockCell
typealias StadiaHomeMapCell = app.stadia.home.InStadiaHomeMapCell
typealias StadiaHomeNewsCarouselCell = app.stadia.home.InStadiaHomeInformationBlockCell
typealias StadiaHomeNewsCarouselItemCell = app.stadia.home.InStadiaHomeInformationBlockCell
typealias StadiaHomeNewsCell = app.stadia.home.InStadiaHomeNewsCell
