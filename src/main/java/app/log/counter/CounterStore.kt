/*
 * Keeps two serialized arrays in the device directory: a four-slot record (first-run time, usage
 * minutes, two counters) and a black array whose file acts as a mark. Every record update reads
 * the whole array, changes one slot and writes the whole array back. markStartTime sets the
 * in-memory startTime that accumulateUsageMinutes measures from, and exitIfMarked ends the process
 * once the black file exists. All reads go through a filtered ObjectInputStream that accepts only
 * the array, number and String classes.
 */
package app.log.counter

import app.log.LogFile
import app.logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit

object CounterStore {

    fun readBlackData(): Array<Any?> {
        var array: Array<Any?> = arrayOfNulls(SIZE_BLACK)
        val black = getBlackFile()
        if (black.exists()) {
            // If the stream names a class outside ALLOWED_CLASSES, readObject throws
            // InvalidClassException to the caller after use closes the stream.
            openObjectInput(black).use { input -> array = input.readObject() as Array<Any?> }
        }
        logCounter("read-B：${formatValues(array)}")
        return array
    }

    fun writeBlackData(values: Array<Any?>) {
        ObjectOutputStream(FileOutputStream(getBlackFile())).use { output -> output.writeObject(values) }
        logCounter("write-B：${formatValues(values)}")
    }

    fun accumulateUsageMinutes(incrementCounter: Boolean): Long {
        var values = readRecordData()
        val currentTime = System.currentTimeMillis()
        // With startTime still 0, elapsed is 0; otherwise toMinutes truncates, so a start 150000
        // ms ago gives 2.
        val elapsed: Long = if (startTime > 0) {
            TimeUnit.MILLISECONDS.toMinutes(currentTime - startTime)
        } else {
            TimeUnit.MILLISECONDS.toMinutes(currentTime - currentTime)
        }
        var minutes: Long = 0
        // Elapsed time is counted from the start on every call: with 10 stored, two calls made 3
        // minutes after start give 13 and then 16. With false, the stored total is written back
        // unchanged.
        if (incrementCounter) {
            minutes = elapsed
        }
        if (values[RECORD_USAGE_MINUTES] != null) {
            minutes += (values[RECORD_USAGE_MINUTES] as Long)
        }
        values[RECORD_USAGE_MINUTES] = minutes
        writeRecordData(values)
        return minutes
    }

    /**
     * Example: a stored 4 with true gives 5; an empty slot gives 1, or 0 when not incrementing.
     * The result is always written back.
     */
    fun incrementFirstCounter(incrementCounter: Boolean): Int {
        var values = readRecordData()
        var count = 0
        if (incrementCounter) {
            count += 1
        }
        if (values[RECORD_FIRST_COUNTER] != null) {
            count += (values[RECORD_FIRST_COUNTER] as Int)
        }
        values[RECORD_FIRST_COUNTER] = count
        writeRecordData(values)
        return count
    }

    fun incrementSecondCounter(incrementCounter: Boolean): Int {
        var values = readRecordData()
        var count = 0
        if (incrementCounter) {
            count += 1
        }
        if (values[RECORD_SECOND_COUNTER] != null) {
            count += (values[RECORD_SECOND_COUNTER] as Int)
        }
        values[RECORD_SECOND_COUNTER] = count
        writeRecordData(values)
        return count
    }

    fun readRecordData(): Array<Any?> {
        var array: Array<Any?> = arrayOfNulls(SIZE_RECORD)
        val history = getRecordFile()
        if (history.exists()) {
            openObjectInput(history).use { input -> array = input.readObject() as Array<Any?> }
        }
        logCounter("read：${formatValues(array)}")
        return array
    }

    /**
     * Only CODE_999 is handled. If the black file exists, its stored values are passed on;
     * otherwise the code and current millis are stored as strings, which creates the file. Other
     * results never call res.
     */
    fun reportResult(result: Int, res: (success: Boolean, values: String) -> Unit) {
        var values = readBlackData()
        when (result) {
            CODE_999 -> {
                if (hasBlackFile()) {
                    values = readBlackData()
                } else {
                    values[BLACK_RESULT] = result.toString()
                    values[BLACK_TIME] = System.currentTimeMillis().toString()
                    writeBlackData(values)
                }
                res(true, formatValues(values))
            }
        }
    }

    /**
     * The first call stores the current millis in slot 0, and every later call returns that stored
     * value.
     */
    fun getFirstRunTime(): Long {
        var values = readRecordData()
        if (values[RECORD_FIRST_RUN_TIME] != null) {
            return values[RECORD_FIRST_RUN_TIME] as Long
        }
        var time = System.currentTimeMillis()
        values[RECORD_FIRST_RUN_TIME] = time
        writeRecordData(values)
        return time
    }

    fun getRecordSummary(): String {
        var array: Array<Any?> = readRecordData()
        var summary = array.mapIndexed { index, value ->
            if (index == 0) {
                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - ((value as Long?) ?: 0L))
            } else {
                value ?: 0
            }
        }.joinToString(".")
        return summary
    }

    fun markStartTime() {
        startTime = System.currentTimeMillis()
        incrementSecondCounter(true)
    }

    /**
     * System.exit normally does not return, so a caller that keeps running sees false.
     */
    fun exitIfMarked(tag: String? = null): Boolean {
        if (hasBlackFile()) {
            System.exit(0)
            return true
        }
        return false
    }

    fun hasBlackFile(): Boolean {
        return getBlackFile().exists()
    }

    fun getRecordFile(): File {
        // A File with an empty child name resolves to the directory itself, which is created so
        // writers can open the file inside it.
        var file = File(LogFile.getDeviceDirectory(), "")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, TARGET_RECORD)
    }

    fun getBlackFile(): File {
        var file = File(LogFile.getDeviceDirectory(), "")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, TARGET_BLACK)
    }

    fun logCounter(txt: String) {
        Logger.log("Component","Counter-$txt")
    }


    fun formatValues(values: Array<Any?>): String {
        return values.map {
            if (it != null) {
                it
            } else {
                0
            }
        }.joinToString(".")
    }

    fun writeRecordData(values: Array<Any?>) {
        ObjectOutputStream(FileOutputStream(getRecordFile())).use { output -> output.writeObject(values) }
        logCounter("write：${formatValues(values)}")
    }

    private fun openObjectInput(file: File): ObjectInputStream {
        return object : ObjectInputStream(FileInputStream(file)) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                if (desc.name !in ALLOWED_CLASSES) {
                    throw InvalidClassException(desc.name, "Unexpected class in stored data")
                }
                return super.resolveClass(desc)
            }
        }
    }

    /**
     * Allows Object[] and the boxed values and Strings the arrays hold; Number must be listed
     * because a serialized Long or Integer also describes its superclass.
     */
    private val ALLOWED_CLASSES = setOf(
        "[Ljava.lang.Object;",
        "java.lang.Number",
        "java.lang.Long",
        "java.lang.Integer",
        "java.lang.String"
    )

    /**
     * Set only by markStartTime and kept only in memory, so it is 0 again after a process restart.
     */
    @JvmField
    var startTime: Long = 0

    private const val TARGET_BLACK = "base.Black"
    private const val TARGET_RECORD = "comic_record_info_v2.dat"

    private const val SIZE_BLACK: Int = 3
    private const val BLACK_RESULT: Int = 0
    private const val BLACK_TIME: Int = 1

    private const val CODE_999: Int = 999
    /**
     * Record slot indices; readRecordData allocates SIZE_RECORD slots, so every index must stay
     * below 4.
     */
    private const val SIZE_RECORD = 4
    private const val RECORD_FIRST_RUN_TIME: Int = 0
    private const val RECORD_USAGE_MINUTES: Int = 1
    private const val RECORD_FIRST_COUNTER: Int = 2
    private const val RECORD_SECOND_COUNTER: Int = 3
}
