package requests

/**
 * Stands for the requests a paging screen has running. The paging sources run inside the Pager's
 * own scope, so nothing is registered here and cancelling has nothing left to stop.
 */
class RequestTracker {
    fun start() {}

    fun cancel() {}

    fun cancelAll() = cancel()

    fun dispose() = cancel()
}
