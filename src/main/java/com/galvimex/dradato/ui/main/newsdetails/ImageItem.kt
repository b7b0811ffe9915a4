/*
 * Wraps one photo model as a row tagged with the image type.
 */
package com.galvimex.dradato.ui.main.newsdetails

import com.galvimex.dradato.models.prismic.BasePrismicModel

class ImageItem(val photo: BasePrismicModel.Photo) : NewsDetailsItem(TYPE_IMAGE)
