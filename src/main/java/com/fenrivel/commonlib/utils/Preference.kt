package com.fenrivel.commonlib.utils

import android.content.Context
import android.content.SharedPreferences

import kotlin.reflect.KProperty

/**
 * Values kept in one SharedPreferences file. `val x by Preference("key", default)` reads the key
 * on every access, so a delegated local or property always sees the latest stored value. The type
 * of the default decides how the value is read. init(context) must run first (AppConfig does).
 */
class Preference<T>(private val name: String, private val default: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = Delegate.getValue(name, default)

    companion object {

        private const val FILE_NAME = "preference"

        private lateinit var prefs: SharedPreferences

        fun init(context: Context) {
            prefs = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        /**
         * Same write as Delegate.setValue; a null value removes the key.
         */
        fun setValue(name: String, value: Any?) = Delegate.setValue(name, value)
    }

    /**
     * Named reads and writes without a delegated property, also for Java
     * (`Preference.Delegate.INSTANCE.getValue(..)`).
     */
    object Delegate {

        /**
         * Stores String, Boolean, Int, Long and Float as themselves and any other value as its
         * toString(). A null value removes the key, so later reads get their default.
         */
        fun setValue(name: String, value: Any?) {
            val editor = prefs.edit()
            when (value) {
                null -> editor.remove(name)
                is String -> editor.putString(name, value)
                is Boolean -> editor.putBoolean(name, value)
                is Int -> editor.putInt(name, value)
                is Long -> editor.putLong(name, value)
                is Float -> editor.putFloat(name, value)
                else -> editor.putString(name, value.toString())
            }
            editor.apply()
        }

        /**
         * Reads the key as the type of default. A missing key, or one stored under another type,
         * gives default.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(name: String, default: T): T {
            if (!prefs.contains(name)) return default
            return try {
                when (default) {
                    is String -> prefs.getString(name, default)
                    is Boolean -> prefs.getBoolean(name, default)
                    is Int -> prefs.getInt(name, default)
                    is Long -> prefs.getLong(name, default)
                    is Float -> prefs.getFloat(name, default)
                    else -> prefs.getString(name, null) ?: default
                } as T
            } catch (e: ClassCastException) {
                default
            }
        }
    }
}
