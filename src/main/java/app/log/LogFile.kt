/*
 * Builds on FileHelper to write per-name .txt files into two folders under the storage root, one
 * for device data and one for logs, only when WRITE_EXTERNAL_STORAGE is granted. writeEntry builds
 * a comma-separated record from CounterStore, a LogLevel number and the two SharedPrefs values,
 * the second of which recordTime stores.
 */
package app.log

import android.util.Log
import common.app.AppContext
import app.data.prefs.SharedPrefs
import app.log.counter.CounterStore
import app.util.PermissionUtils
import java.io.File

/**
 * Write to the log
 */
object LogFile : FileHelper() {

    fun getDeviceDirectory(): String {
        return "${getStoragePath()}/.mkv_device_2"
    }

    fun getLogDirectory(): String {
        return "${getStoragePath()}/.mkv"
    }

    fun hasWritePermission():Boolean{
        return PermissionUtils.hasPermissions(AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun ensureWritePermission(text : String){
        if(!PermissionUtils.hasPermissions(AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // nothing is done when the permission is missing
        }
    }

    fun findLogFile(name: String): File? {
        var file = File(getLogDirectory(), "$name.txt")
        if (!file.exists()) {
            return null
        }
        return file
    }

    fun hasLogFile(name: String): Boolean {
        var file = File(getLogDirectory(), "$name.txt")
        return file.exists()
    }

    /**
     * Returns silently without the permission; otherwise it creates the device directory and
     * replaces name.txt, because append is false.
     */
    fun writeDeviceLog(name: String, text: String) {
        if(!hasWritePermission()){
            return
        }
        getDeviceDirectory().also {
            ensureDirectory(it)
            writeLine(File(it, "$name.txt"), text, false)
        }
    }

    /**
     * Works like writeDeviceLog but writes under the log directory and checks the permission
     * inline.
     */
    fun writeLog(name: String, text: String) {
        if (!PermissionUtils.hasPermissions(AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return
        }
        getLogDirectory().also {
            ensureDirectory(it)
            writeLine(File(it, "$name.txt"), text, false)
        }
    }

    fun recordTime(time: String?){
        // time.toString() turns a null argument into the text "null", so something is always
        // stored under the key.
        SharedPrefs.putString("LogFile.KEY2", time.toString())
        Log.d("LogFile","time："+SharedPrefs.getString("LogFile.KEY2"))
    }

    fun writeEntry(type: LogLevel, args: Array<String> = arrayOf()) {
        // exitIfMarked ends the process when the black file exists, so building the record can
        // terminate the app; otherwise the first field is "false". Example: L3 with args [a, b]
        // gives "false,3,x,y,a,b" plus a newline, where x and y are the stored KEY1 and KEY2
        // values; empty args add no trailing comma.
        val txt = "${CounterStore.exitIfMarked("").toString()}," +
                "${String.format("%d",type.getLevel())}," +
                "${SharedPrefs.getString("LogFile.KEY1")}," +
                "${SharedPrefs.getString("LogFile.KEY2")}" +
                args.joinToString(",").let {
                    if (it.isNotEmpty()) {
                        ",$it"
                    } else {
                        it
                    }
                } +
                "\n"
        ensureWritePermission(txt)
        Log.d("LogFile","write："+txt)
    }
}
