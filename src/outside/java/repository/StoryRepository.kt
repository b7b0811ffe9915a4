package repository

import app.db.schema.LocalStoryRepository
import app.stories.StoriesRepository

/** The stories SDK's data: the remote API side ([remote]) and the local database and preferences ([local]). */
class StoryRepository(
    val remote: StoriesRepository,
    val local: LocalStoryRepository,
)
