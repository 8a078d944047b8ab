/*
 * Stores and reads single typed values in one app-private preferences file. The typed accessor is
 * picked from the runtime type of the value or default passed in. Both putProperty and getProperty
 * open the file through getSharedPreferences, so they always agree on the file name and mode.
 */
package br.com.evdalor.kotlin_support.service.files

import android.content.Context
import android.content.SharedPreferences

/**
 * Facilitate sharedPreferences patterns.
 */
object SharedPreferencesUtil {

    /**
     * Values already written live under this name, so renaming it leaves them unreachable.
     */
    val SHARED_PREFERENCES_FILE = "generic_preferences"

    /**
     * Get default sharedPreferences file
     *
     * @param context valid [Context]
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    /**
     * Persist data on DISK
     */
    fun putProperty(context: Context, key: String, value: Any) {
        val sharedPref = getSharedPreferences(context)
        val editor = sharedPref.edit()
        // A value of an unlisted type, such as Double, matches no branch, so apply runs with no
        // change and nothing is stored.
        if (value is Boolean) {
            editor.putBoolean(key, value)
        } else if (value is String) {
            editor.putString(key, value)
        } else if (value is Int) {
            editor.putInt(key, value)
        } else if (value is Float) {
            editor.putFloat(key, value)
        } else if (value is Long) {
            editor.putLong(key, value)
        } else if (value is MutableSet<*>) {
            // Erasure means only the set itself is type-checked at runtime, not its elements.
            editor.putStringSet(key, value as MutableSet<String>)
        }
        // apply makes the change visible to reads at once and writes to disk later, returning no
        // result.
        editor.apply()
    }

    /**
     * Get data from DISK
     */
    fun getProperty(context: Context, key: String, defaultValue: Any): Any? {
        val sharedPref = getSharedPreferences(context)
        // The default's type picks the getter, so reading an Int needs a default like 0, not 0L. A
        // key stored as another type makes the Android getter throw ClassCastException.
        if (defaultValue is Boolean) {
            return sharedPref.getBoolean(key, defaultValue)
        } else if (defaultValue is String) {
            return sharedPref.getString(key, defaultValue)
        } else if (defaultValue is Int) {
            return sharedPref.getInt(key, defaultValue)
        } else if (defaultValue is Float) {
            return sharedPref.getFloat(key, defaultValue)
        } else if (defaultValue is Long) {
            return sharedPref.getLong(key, defaultValue)
        } else if (defaultValue is MutableSet<*>) {
            return sharedPref.getStringSet(key, defaultValue as MutableSet<String>)
        } else {
            // Any other default type returns null without reading the file.
            return null
        }
    }
}
