package com.galvimex.dradato.databinding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ItemGamingGameBinding = app.ui.binding.CardMiniGameBinding
typealias ScheduleCourtItemBinding = app.ui.binding.LabelBinding
typealias ScheduleDayFilterItemBinding = app.ui.binding.BaseDateBinding
typealias ItemPhotoBinding = app.ui.binding.ImageBinding
typealias ItemPhotoDetailsBinding = app.ui.binding.MediaBindingBase
typealias ItemNoDataBinding = app.ui.binding.EmptyStateBinding
typealias ItemMatchDateBinding = app.ui.binding.FrameTextBinding
typealias ItemCategoryMatchTypeBinding = com.galvimex.dradato.databinding.ItemTableTypeBinding
typealias ItemScheduleFilterDayBinding = com.galvimex.dradato.databinding.ItemFilterDayBinding
typealias ItemLoadingBinding = app.ui.binding.ItemBinding2
