/*
 * Keeps a process-wide registry of running task ids and the canonical paths of their task files,
 * so that no two tasks with the same id or the same target file run at once; acquire checks and
 * records both keys, and release removes both, synchronized on the object.
 */
package app.task.lock

import runner.task.core.files.TaskFiles
import runner.task.core.model.Task
import java.io.IOException

object TaskLocker : TaskLock {
    @JvmField
    val runningTasks = mutableMapOf<String, String>()
    @JvmField
    val occupiedPaths  = mutableMapOf<String, String>()

    // Fails if the task is already registered or its target file is claimed by another task.
    @Synchronized
    override fun acquire(task: Task) {
        if(runningTasks[task.id] != null) error("Task [${task.id} is exists!")
        // Canonical form lets different spellings of one file collide here.
        val targetFile = TaskFiles.taskFile(task).canonicalPath
        if (occupiedPaths[targetFile] != null) {
            error("File [$targetFile] is occupied!")
        }
        runningTasks[task.id] = task.id
        occupiedPaths[targetFile] = targetFile
    }

    @Synchronized
    @Throws(IOException::class)
    override fun release(task: Task) {
        runningTasks.remove(task.id)
        // The path is recomputed from the task, so it must still resolve to the file claimed at
        // acquire; removing absent keys does nothing.
        occupiedPaths.remove(TaskFiles.taskFile(task).canonicalPath)
    }
}
