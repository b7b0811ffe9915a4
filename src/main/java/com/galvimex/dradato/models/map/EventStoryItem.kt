package com.galvimex.dradato.models.map

import app.model4.LinkModel
import app.model4.StoryItem

/** This agenda event as the agenda screens' own event type, its poi and image link field for field. */
fun Event.toStoryItem(): StoryItem = StoryItem(
    title, startTime, endTime, category, subcategory1, subcategory2, subcategory3,
    poi?.let { StoryItem.PointOfInterest(it.id, it.type, it.uid, it.shortId, it.place) },
    body, image?.let { LinkModel(it.url) }, dbId, visitTime, isNotificationShowed,
)

/** The agenda screens' event as this agenda event, as my agenda stores it, with the hour the user goes [visitTime]. */
fun StoryItem.toEvent(visitTime: String? = this.visitTime): Event = Event(
    title, startTime, endTime, category, subcategory1, subcategory2, subcategory3,
    poi?.let { Event.Poi(it.id, it.type, it.uid, it.shortId, it.place) },
    body, image?.let { ImageData(url = it.url) }, dbId, visitTime, isNotificationShowed,
)
