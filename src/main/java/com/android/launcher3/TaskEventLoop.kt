/*
 * Counts the uses holding a dispatcher and runs queued tasks one at a time. Callers increment on
 * acquire and decrement on release; once a non-cancellable use has been counted, dropping to zero
 * or below calls shutdown.
 */
package com.android.launcher3

abstract class TaskEventLoop : CoroutineDispatcher() {

    var queue: ArrayQueue<DispatchedTask<*>>? = null

    var refCount: Long = 0
    var shutdownRequested: Boolean = false

    open fun shutdown() {
    }

    fun isActive(): Boolean {
        // This is true only while at least one cancellable use is counted: one cancellable use
        // gives 4294967296, which passes, while three non-cancellable uses give 3, which fails.
        return refCount >= delta(cancellable = true)
    }

    fun enqueue(task: DispatchedTask<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = ArrayQueue()
            this.queue = queue
        }
        queue.addLast(task)
    }

    fun incrementUseCount(cancellable: Boolean) {
        refCount += delta(cancellable)
        if (!cancellable) {
            shutdownRequested = true
        }
    }

    // Cancellable uses are counted in the upper 32 bits of refCount
    fun delta(cancellable: Boolean): Long {
        val delta: Long
        if (cancellable) {
            delta = 1L shl 32
        } else {
            delta = 1
        }
        return delta
    }

    fun processNextTask(): Boolean {
        // This returns false both when the queue was never created and when it is empty, so
        // callers can loop until false.
        val queue = queue ?: return false
        val remove = queue.removeFirstOrNull() ?: return false
        remove.run()
        return true
    }

    fun decrementUseCount(cancellable: Boolean) {
        refCount -= delta(cancellable)
        if (refCount > 0) {
            return
        }
        if (shutdownRequested) {
            shutdown()
        }
    }
}
