package com.fenrivel.commonlib.utils

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtils {

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "yyyy" gives "2024".
     */
    fun getCurrentTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /**
     * Splits a date such as "2023-07-15" into its parts. format is the separator; when it is
     * empty, any run of non-digits separates. An empty date gives an empty list.
     */
    fun charSequenceSplit(date: String, format: String): List<String> {
        if (date.isBlank()) return emptyList()
        val parts = if (format.isEmpty()) date.split(Regex("\\D+")) else date.split(format)
        return parts.map { it.trim() }.filter { it.isNotEmpty() }
    }

    /**
     * The versionName of this app, or "" when the package manager has none.
     */
    fun getVerName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
