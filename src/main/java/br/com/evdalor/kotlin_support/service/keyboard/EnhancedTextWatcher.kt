package br.com.evdalor.kotlin_support.service.keyboard

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Enhances default [TextWatcher] with events that provides visibility of what is being done on a
 * particular input field (e.g.: when user pressed the delete button or a normal key)
 */
abstract class EnhancedTextWatcher(val mInput: EditText) : TextWatcher {

    private var snapshot: String = ""

    override fun afterTextChanged(sequence: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Keeps the old text so onTextChanged can still read a deleted character.
        snapshot = mInput.text.toString()
    }

    /**
     * Zero inserted characters counts as backspace. For example, deleting 'c' from "abc" gives
     * start 2 and snapshot[2] is 'c'.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, previousLength: Int, count: Int) =
            onTextChanged(start, count == 0, if (count == 0 && start < snapshot.length) snapshot[start] else ' ')

    abstract fun onTextChanged(cursor: Int, isBackspace: Boolean, deletedChar: Char)
}
