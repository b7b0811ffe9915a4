/*
 * Wraps one video slice model as a row tagged with the video type.
 */
package com.galvimex.dradato.ui.main.newsdetails

import com.galvimex.dradato.models.prismic.BasePrismicModel

class VideoItem(val video: BasePrismicModel.Slice.Video) : NewsDetailsItem(TYPE_VIDEO)
