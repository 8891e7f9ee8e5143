package com.android.launcher3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleScopeBase : CoroutineScope {
    abstract val lifecycle: Lifecycle

    // Runs the block only while the lifecycle is at least resumed.
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job = launch {
        // The block is suspended while below resumed and cancelled when the lifecycle is
        // destroyed.
        lifecycle.whenResumed(block)
    }
}
