package app.store

import app.callbacks4.ApiRequest
import app.callbacks4.AppRepository

/** The tickets service of [AppRepository], as the assignment request reads it. */
internal fun AppRepository.getService(): ApiRequest = service
