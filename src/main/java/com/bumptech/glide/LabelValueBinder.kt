package com.bumptech.glide

import app.sessions.LabelValue
import app.ui.binding.LabelValueBinding

/** Shows [labelValue]'s label and value in this row ([f_2.z]); null empties both. */
fun LabelValueBinding.applyBounds(labelValue: LabelValue?) = f_2.z(this, labelValue)
