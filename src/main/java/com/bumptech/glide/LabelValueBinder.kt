package com.bumptech.glide

import app.sessions.LabelValue
import app.ui.binding.LabelValueBinding

/** Shows [labelValue]'s label and value in this row ([CommonHelpers.z]); null empties both. */
fun LabelValueBinding.applyBounds(labelValue: LabelValue?) = CommonHelpers.z(this, labelValue)
