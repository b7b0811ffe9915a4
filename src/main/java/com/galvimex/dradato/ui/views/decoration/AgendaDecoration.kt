package com.galvimex.dradato.ui.views.decoration

import app.schedule.SpacingItemDecoration

/** The agenda list's spacing: [spacing] pixels above the first row and below every row. */
@Suppress("FunctionName")
fun AgendaDecoration(spacing: Int) = SpacingItemDecoration(spacing, 1)
