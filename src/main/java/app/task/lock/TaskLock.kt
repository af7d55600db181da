/*
 * Pairs acquire and release around one task; only release declares IOException.
 */
package app.task.lock

import runner.task.core.model.Task
import java.io.IOException

/**
 * Claims a task, and the file it writes, for as long as it runs.
 */
interface TaskLock {
    fun acquire(task: Task)

    @Throws(IOException::class)
    fun release(task: Task)
}
