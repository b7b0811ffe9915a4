/*
 * Controls radio playback from one shared object by binding to PlayService and forwarding its
 * player events to registered listeners. The first start binds the service. When the connection
 * arrives, it hands the service a RadioData built from the live-radio config plus an adapter
 * listener, then asks it to start. While a service is bound, pause, close and resume go straight
 * to it. The bound service, the connection and the in-progress flag are shared state that clear
 * resets, so init must run before start, and a start after stop binds afresh.
 */
package com.galvimex.dradato.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.radio.RadioData
import com.galvimex.dradato.services.radio.OnStateChangeListener
import com.galvimex.dradato.services.radio.PlayService
import com.galvimex.dradato.services.radio.handler.PlayerHandler
import java.lang.ref.WeakReference
import java.util.ArrayList

object RadioManager : PlayerHandler {

    private lateinit var context: Application

    private var serviceConnection: ServiceConnection? = null
    private var isConnectingNow: Boolean = false
    /**
     * True only when no bind is pending and no service is bound, so repeated start calls during
     * binding do not open a second connection.
     */
    private val isCanConnect: Boolean get() = !isConnectingNow && playService == null

    // listeners are held through weak references and dropped once collected
    private val playerStateHelperListeners = ArrayList<WeakReference<OnStateChangeListener>>()
    private var playService: PlayService? = null

    /**
     * Built fresh on each read. It falls back to an empty URL when the config has no live-radio
     * value, and it needs init to have set the context.
     */
    private val radioData: RadioData
        get() {
            val radioLiveUrl = RgApi.config.liveRadio?.newUrl?.localizedString ?: ""
            val radioTitle = context.getString(R.string.radio_title)
            return RadioData(radioLiveUrl, radioTitle)
        }

    val isPlaying: Boolean
        get() = playService?.isPlaying ?: false

    fun init(context: Application) {
        this.context = context
    }

    override fun start() {
        // With no bound service this binds first, and the block below runs only after
        // onServiceConnected, so listeners hear events only once the service calls the adapter.
        playService?.requireResume() ?: connect {
            it.init(radioData, object : OnStateChangeListener {
                override fun onPlayerLoad() {
                    invokeCallback { it.onPlayerLoad() }
                }

                override fun onPlayerStarted() {
                    invokeCallback { it.onPlayerStarted() }
                }

                override fun onPlayerPause() {
                    invokeCallback { it.onPlayerPause() }
                }

                override fun onPlayerClosed() {
                    invokeCallback { it.onPlayerClosed() }
                }
            })
            it.requireStart()
        }
    }

    override fun pause() {
        playService?.requirePause()
    }

    override fun close() {
        playService?.requireClose()
    }

    override fun resume() {
        playService?.requireResume()
    }

    override fun stop() {
        // Unbinds only if a connection was made; clear then resets all shared state so the next
        // start binds again.
        serviceConnection?.let { context.unbindService(it) }
        clear()
    }

    private fun invokeCallback(block: (OnStateChangeListener) -> Unit) {
        // An explicit iterator lets collected listeners be removed in place during the walk; live
        // ones receive the event in registration order.
        val listenerIterator = playerStateHelperListeners.iterator()
        while (listenerIterator.hasNext()) {
            listenerIterator.next().get()?.let(block) ?: run {
                listenerIterator.remove()
            }
        }
    }

    private fun connect(pendingBlock: (PlayService) -> Unit) {
        // A start that arrives while a bind is pending or a service is bound makes this a no-op,
        // and its pending block is never run.
        if (isCanConnect) {
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName,
                                                service: IBinder) {
                    val connectedService = (service as PlayService.PlayServiceBinder).getService()
                    // Service and flag are stored before the pending block runs, so calls made
                    // from inside the block already see the bound service.
                    this@RadioManager.playService = connectedService
                    this@RadioManager.isConnectingNow = false
                    pendingBlock.invoke(connectedService)
                }

                override fun onServiceDisconnected(
                        name: ComponentName) {
                    // Losing the service resets state without unbinding, so a later start tries to
                    // bind again.
                    clear()
                }
            }
            serviceConnection = connection
            isConnectingNow = true
            context.bindService(Intent(context, PlayService::class.java),
                    connection,
                    Context.BIND_AUTO_CREATE)
        }
    }

    fun addPlayerListener(onStateChangeListener: OnStateChangeListener) {
        // Only a weak reference is kept, so callers must hold the listener themselves or it stops
        // receiving events.
        playerStateHelperListeners.add(WeakReference(onStateChangeListener))
    }

    private fun clear() {
        serviceConnection = null
        playService = null
        isConnectingNow = false
    }
}
