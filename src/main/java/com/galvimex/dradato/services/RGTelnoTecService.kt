package com.galvimex.dradato.services

import com.google.firebase.messaging.RemoteMessage
import com.telnotec.sdk.TelnoTecFirebaseMessagingService

class RGTelnoTecService : TelnoTecFirebaseMessagingService() {

    /**
     * Hands every incoming message to the TelnoTec static handler with the application context.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        TelnoTecFirebaseMessagingService
            .onMessageReceived(applicationContext, message)
    }
}
