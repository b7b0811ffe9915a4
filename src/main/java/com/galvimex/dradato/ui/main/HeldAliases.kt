package com.galvimex.dradato.ui.main

import com.galvimex.dradato.api.atos.AtosApiManager
import com.galvimex.dradato.models.matches.LiveMatches
import io.reactivex.Single

// The live matches under the property name that MainPresenter reads.
val AtosApiManager.liveMatches: Single<LiveMatches> get() = getLiveMatches()
