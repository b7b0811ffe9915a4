package data

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias DataSourceError = androidx.media3.datasource.HttpDataSource.HttpDataSourceException
typealias ResponseCodeError = androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
