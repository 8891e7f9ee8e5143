/*
 * Runs ImageChain.executeChain with a stored request as a resumable coroutine step, tracked by an
 * integer label. invoke builds a fresh instance bound to the caller's continuation and starts it
 * at label 0. invokeSuspend then returns either the chain's result or COROUTINE_SUSPENDED. If it
 * suspended, a later resume enters label 1, rethrows any failure and returns the resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.android.launcher3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    f = "RealImageLoader.kt", i = [], l = [233], m = "invokeSuspend", n = [], s = [],
    c = "coil.RealImageLoader\$executeChain\$2"
)
class ExecuteChainSuspendLambda(
    @JvmField
    val imageChain: ImageChain,
    @JvmField
    val chainRequest: ImageChainRequest,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    @JvmField
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        // Label 0 is the first entry and label 1 is a resumption after executeChain suspended; any
        // other value throws.
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The label becomes 1 before the call because executeChain receives this object as
                // its continuation, so a later resume must land in branch 1 rather than restart
                // the chain.
                label = 1
                val invokeSuspend: Any? = imageChain.executeChain(chainRequest, this@ExecuteChainSuspendLambda)
                return if (invokeSuspend === coroutine_SUSPENDED) coroutine_SUSPENDED else invokeSuspend
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result.getOrThrow()
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invoke gets a new instance carrying the same chain and request, with its label
        // starting at 0.
        return ExecuteChainSuspendLambda(imageChain, chainRequest, completion)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ExecuteChainSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
