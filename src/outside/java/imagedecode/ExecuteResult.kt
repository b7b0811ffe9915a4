/*
 * An image together with its sampling flag, data source and nullable disk-cache key.
 */
package imagedecode

import j6.Image
import k6.DataSource

data class ExecuteResult(
    val image: Image,
    val isSampled: Boolean,
    val dataSource: DataSource,
    val diskCacheKey: String?,
)
