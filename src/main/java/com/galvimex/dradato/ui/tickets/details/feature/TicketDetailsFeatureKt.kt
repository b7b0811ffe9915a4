package com.galvimex.dradato.ui.tickets.details.feature
