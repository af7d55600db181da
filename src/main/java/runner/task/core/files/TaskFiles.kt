/*
 * Maps a task to its output file; a relative target resolves against the working directory.
 */
package runner.task.core.files

import runner.task.core.model.Task
import java.io.File

object TaskFiles {

    /**
     * The file the task writes.
     */
    fun taskFile(task: Task): File = File(task.target)
}
