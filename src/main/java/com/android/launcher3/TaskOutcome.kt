package com.android.launcher3

/** The outcome of a task: another name of [TaskResult]. */
typealias TaskOutcome = TaskResult<*>
