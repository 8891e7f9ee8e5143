package com.android.launcher3

/**
 * Updates the thread context elements of the given [context] and returns the state
 * that [restoreThreadContext] takes to restore them.
 */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // The fold yields 0 for no elements, the element itself for exactly one, and otherwise the
    // count; two elements give 2.
    val state = oldState ?: context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator means one element was already seen, so counting resumes at 1.
            val oldValue = count as? Int ?: 1
            val newValue = oldValue + 1 // one more element
            if (oldValue == 0) element else newValue
        } else {
            count
        }
    }!!
    return when {
        // With no elements, the marker lets restoreThreadContext return at once.
        state === 0 -> noThreadElements
        state is Int -> { // `state` is a number of elements
            // Each value and its element share an index so that restoring can pair them again.
            context.fold(ThreadState(context, state)) { threadState, element ->
                if (element is ThreadContextElement<*>) {
                    val contextElement = element as ThreadContextElement<Any?>
                    threadState.values[threadState.i] = contextElement.updateThreadContext(threadState.context)
                    threadState.elements[threadState.i++] = contextElement
                }
                threadState
            }
        }

        else -> { // single element -- update it
            val element = state as ThreadContextElement<Any?>
            element.updateThreadContext(context)
        }
    }
}

@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return // no thread context elements

    if (oldState is ThreadState) { // several elements, restored in reverse order
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else { // single element
        // The first ThreadContextElement in the context is the same one the single-element update
        // used.
        val element = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            if (found == null)
                element as? ThreadContextElement<*>
            else found
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}
