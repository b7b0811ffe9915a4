package app.model.schedule

import com.google.gson.annotations.SerializedName

/** The time slot of a practice session: its name and title, a description, and its start and end as "HH:mm". */
class PracticeSession(
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
)
