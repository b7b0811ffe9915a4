package com.galvimex.dradato.ui.main.fantasy

import analytics.AnalyticsTracker
import analytics2.ConsentConfig
import privacy.PrivacyLevel
import tracking.AnalyticsSdk
import tracking.PrivacyController

// The analytics consent as the fantasy game's page reads it (consentAT), joined to the tracker's
// SDK and its privacy level.

val AnalyticsTracker.config: AnalyticsSdk? get() = xitiSdk

val AnalyticsSdk.privacy: PrivacyController get() = privacyStorage.value

fun PrivacyController.getConsentConfig(): ConsentConfig =
    if (level == PrivacyLevel.OPT_IN) ConsentConfig.OPT_IN else ConsentConfig.OPT_OUT
