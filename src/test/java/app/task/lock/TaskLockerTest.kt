/*
 * Checks that TaskLocker refuses a second task with the same id or the same output file, throwing
 * IllegalStateException, until the first task is released.
 */
package app.task.lock

import org.junit.Assert.assertThrows
import org.junit.Test
import runner.task.core.model.Task
import java.io.File
import java.nio.file.Files

class TaskLockerTest {

    @Test
    fun refusesSameIdAndHeldFileUntilReleased() {
        val dir = Files.createTempDirectory("tasks").toFile()
        val first = Task("a", File(dir, "out.txt").path)
        val sameId = Task("a", File(dir, "other.txt").path)
        // The file is given as "./out.txt" and still counts as the same file as first's.
        val sameFile = Task("b", File(dir, "./out.txt").path)
        TaskLocker.acquire(first)
        assertThrows(IllegalStateException::class.java) { TaskLocker.acquire(sameId) }
        assertThrows(IllegalStateException::class.java) { TaskLocker.acquire(sameFile) }
        TaskLocker.release(first)
        // The id and the file are free again, and the refused tasks left no claim behind.
        TaskLocker.acquire(sameId)
        TaskLocker.acquire(sameFile)
        // TaskLocker holds shared state, so both claims are released to leave nothing held for
        // other tests.
        TaskLocker.release(sameId)
        TaskLocker.release(sameFile)
    }
}
