/*
 * Ties okio's AsyncTimeout to a socket. When a timeout fires, timedOut closes the socket, which
 * makes blocked reads or writes on it fail. newTimeoutException reports the timeout as a
 * SocketTimeoutException that carries any given cause.
 */
package com.ralvovio.demo

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger

internal class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {
    private val logger: Logger = Logger.getLogger("okio.Okio")

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        }
        catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
        catch (e: AssertionError) {
            if (AssertionUtil.isAndroidGetsockNameError(e)) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            }
            else throw e
        }
    }
}
