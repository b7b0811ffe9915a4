package config.AppConfig.Podcasts.Seasons

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Season = app.config2.InitConfig.Podcasts.Seasons.Season
