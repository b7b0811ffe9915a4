/*
 * Delegates every socket creation to the wrapped factory, then narrows the result's enabled
 * protocols to the single version string. Cipher suite queries pass straight through, so only
 * protocol selection differs from the base factory. Sockets that are not SSLSocket are returned
 * unchanged.
 */
package com.galvimex.dradato.utils

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Wraps an [SSLSocketFactory] and restricts every created SSL socket to the given protocol version.
 */
class TLS12SocketFactory(private val base: SSLSocketFactory, private val version: String): SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> {
        return base.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return base.supportedCipherSuites
    }

    /**
     * An unconnected socket is restricted too, so the protocol limit is already set before any
     * later connect and handshake.
     */
    override fun createSocket(): Socket {
        return base.createSocket().enableTLSOnSocket()
    }

    /**
     * This overload layers SSL over an existing socket; the returned socket is the one restricted,
     * not s.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return base.createSocket(s, host, port, autoClose).enableTLSOnSocket()
    }

    override fun createSocket(host: String?, port: Int): Socket {
        return base.createSocket(host, port).enableTLSOnSocket()
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return base.createSocket(host, port, localHost, localPort).enableTLSOnSocket()
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return base.createSocket(host, port).enableTLSOnSocket()
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return base.createSocket(address, port, localAddress, localPort).enableTLSOnSocket()
    }

    /**
     * Replaces the whole enabled list with a one-element array, so a handshake can only negotiate
     * version. An SSLSocket rejects a protocol name it does not support with
     * IllegalArgumentException, which propagates to the createSocket caller.
     */
    private fun Socket.enableTLSOnSocket(): Socket {
        (this as? SSLSocket)?.enabledProtocols = arrayOf(version)
        return this
    }
}
