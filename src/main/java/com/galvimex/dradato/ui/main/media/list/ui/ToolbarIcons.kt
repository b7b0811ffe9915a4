package com.galvimex.dradato.ui.main.media.list.ui

import android.widget.ImageView
import form.HeaderBinding

// The toolbar icons that NewsContainerFragment.updateColors tints, under the names it reads them by:
// the back arrow, the radio, the tickets icon and the account icon (read as both date and tag).
internal val HeaderBinding.arrow: ImageView get() = backIcon
internal val HeaderBinding.radio: ImageView get() = radioIcon
internal val HeaderBinding.icon: ImageView get() = ticketsIcon
internal val HeaderBinding.date: ImageView get() = accountIcon
internal val HeaderBinding.tag: ImageView get() = accountIcon
