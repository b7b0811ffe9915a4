package o7

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias a_2 = com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory<java.io.InputStream>
typealias r_2 = com.bumptech.glide.load.model.ModelLoader<*, *>
typealias x_2 = com.bumptech.glide.load.model.MultiModelLoaderFactory
