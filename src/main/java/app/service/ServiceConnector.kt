/*
 * ServiceConnection that lets a caller block on connectedLatch until binding finishes and then
 * read binder. A null binding also releases the latch and leaves binder null; disconnection
 * changes nothing.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

internal class ServiceConnector : ServiceConnection {

    val connectedLatch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) { }

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
