/*
 * Installs itself as the process-wide default uncaught-exception handler. When an exception
 * reaches it, it shows a toast, gathers the app version and Build fields into a map, and writes
 * them with the stack trace to a timestamped log file under AppKeeper's log path. It then hands
 * the exception to the handler that was installed before it. init must run with a context before
 * any crash, because context and defaultHandler are lateinit and are read during handling.
 */
package com.ralvovio.demo.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.widget.Toast
import com.ralvovio.demo.AppKeeper
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    /**
     * Filled by collectDeviceInfo and read by saveCrashLog; the same keys are overwritten on each
     * crash, so entries do not pile up.
     */
    private val deviceInfo = HashMap<String, String>()
    lateinit var context: Context
    lateinit var defaultHandler: Thread.UncaughtExceptionHandler

    private fun collectDeviceInfo() {
        val packageManager = context.packageManager
        // The try wraps the Build loop too, so a NameNotFoundException from the package lookup
        // means no Build fields are recorded either.
        try {
            val packageInfo = if (packageManager != null)
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            else null
            if (packageInfo != null) {
                // An empty or null versionName is stored as the text "null", so the log line is
                // never blank.
                val versionName = if (TextUtils.isEmpty(packageInfo.versionName)) "null" else packageInfo.versionName!!
                val versionCode = "" + packageInfo.versionCode

                deviceInfo["versionName"] = versionName
                deviceInfo["versionCode"] = versionCode
            }
            val fields = Build::class.java.fields
            for (field in fields) {
                field.isAccessible = true
                try {
                    // Build's public fields are static, so get(null) reads them without an
                    // instance.
                    deviceInfo[field.name] = field.get(null).toString()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    private fun handleException(e: Throwable?): Boolean {
        if (e == null) {
            return false
        }

        // A Toast needs a Looper on its thread, so a fresh thread prepares one and loops to keep
        // the toast alive while the crashing thread continues.
        object : Thread() {
            override fun run() {
                Looper.prepare()
                Toast.makeText(context, "Some error happened, restart app now!", Toast.LENGTH_SHORT).show()
                Looper.loop()
            }
        }.start()
        // Collection must come before saving, because saveCrashLog only writes what deviceInfo
        // holds at that moment.
        collectDeviceInfo()
        saveCrashLog(e)
        return false
    }

    private fun saveCrashLog(e: Throwable) {
        val sb = StringBuilder()
        // The log holds one key=value line per map entry, then the throwable's trace, then its
        // cause's trace, e.g. "versionCode=3".
        for ((key, value) in deviceInfo) {
            sb.append(key).append("=").append(value).append("\n")
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        val cause = e.cause
        if (cause != null) {
            cause.printStackTrace(printWriter)
        }
        printWriter.close()

        sb.append(writer.toString())

        val time = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", java.util.Locale.CHINA).format(Date())
        // The millisecond suffix keeps names distinct when two crashes fall in the same second,
        // giving crash-yyyy-MM-dd-HH-mm-ss-<millis>.log.
        val fileName = "crash-$time-${System.currentTimeMillis()}.log"
        // If storage is not MEDIA_MOUNTED, no file is written and the log is dropped.
        val isExternalStorageWritable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        if (isExternalStorageWritable) {
            val base = AppKeeper.getInstance().getLogPath()
            val storage = File(base)
            if (!storage.exists()) {
                storage.mkdirs()
            }
            // The path is plain string concatenation, so base must end with a separator.
            val path = base + fileName
            val charset = Charsets.UTF_8
            try {
                // use closes the stream even if write throws; the catch only prints the error, so
                // handling still goes on to the default handler.
                FileOutputStream(path).use { stream ->
                    // 调用其write方法
                    stream.write(sb.toString().toByteArray(charset))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // When handleException returns false, the previous handler gets the same thread and
        // throwable.
        val handled = handleException(e)
        if (!handled) {
            defaultHandler.uncaughtException(t, e)
        } else {
            try {
                Thread.sleep(1000)
            } catch (el: InterruptedException) {
                el.printStackTrace()
            }
            val packageManager = context.packageManager
            val launchIntent = packageManager?.getLaunchIntentForPackage(context.packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(launchIntent)
            Process.killProcess(Process.myPid())
        }
    }

    fun init(context: Context) {
        this.context = context
        // The current default is captured before the replacement so it can be chained.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    companion object {

        var INSTANCE: CrashHandler? = null

        /**
         * The outer null test skips locking once the instance exists; the inner test under the
         * class lock stops two racing threads from both creating one.
         */
        fun obtainInstance(): CrashHandler? {
            if (INSTANCE == null) {
                synchronized(CrashHandler::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CrashHandler()
                    }
                }
            }
            return INSTANCE
        }
    }

}
