package br.com.evdalor.kotlin_support.presenter.layout

import android.app.Dialog
import android.content.Context

/**
 * Whenever you wish to add a listener to a dialog it can be a good idea to wait for its focus
 * to be on the screen. You can do this by passing the initialization logic as the callback
 * of this class
 */
class CustomDialog(context: Context, val callback: (Int, Int) -> Unit) : Dialog(context) {

    var mCallEvent = true

    /**
     * Gets called when focus is given to the dialog. The first time it happens the callback receives
     * the height and width of the dialog's decor view
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (mCallEvent) {
            // The flag is cleared before the callback, so the callback runs only once per dialog,
            // even if focus is lost and regained. It receives height first, then width.
            mCallEvent = false
            callback(window.decorView.height, window.decorView.width)
        }
    }

}
