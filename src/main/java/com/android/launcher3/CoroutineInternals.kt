package com.android.launcher3

/*
 * Coroutine pieces under the names the moved coroutine files use; the served kotlinx-coroutines
 * and stdlib classes do the work where they are public.
 */
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
typealias ThreadContextElement<S> = kotlinx.coroutines.ThreadContextElement<S>
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias ArrayQueue<T> = ArrayDeque<T>

/** A unique marker object, told apart by identity; its name is for printing. */
class Symbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}

/** The thread-context elements of a context and the values they had before an update. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var i = 0
}

/** A task that a dispatcher runs to resume a coroutine. */
abstract class DispatchedTask<T> : Runnable

/** The chain of interceptors that turns an image request into its result. */
interface ImageChain {
    fun executeChain(request: ImageChainRequest, continuation: kotlin.coroutines.Continuation<*>): Any?
}

/** A request passed through an ImageChain. */
interface ImageChainRequest
