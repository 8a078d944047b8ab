package br.com.evdalor.kotlin_support.extensions

import android.util.Log

/**
 * Logs the given message tagged with the caller's class name
 */
fun Any.log(message: String) {
    // The tag is the receiver's runtime class, so each subclass logs under its own name.
    Log.i(javaClass.simpleName, message)
}
