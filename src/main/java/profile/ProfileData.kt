package profile

import app.dispatch.TypedHolder
import fields.ProfileField

/** One pooled job with the four executors, the two listeners and the pool it returns to. */
class ProfileData(
    val database: ProfileField,
    val firstAdapter: ProfileField,
    val secondAdapter: ProfileField,
    val thirdAdapter: ProfileField,
    val fourthAdapter: ProfileMetrics,
    val fifthAdapter: ProfileMetrics,
    val pool: TypedHolder
)
