package runner.task.core.model

/**
 * A unit of work; [target] is the path of the file it writes.
 */
class Task(val id: String, val target: String)
