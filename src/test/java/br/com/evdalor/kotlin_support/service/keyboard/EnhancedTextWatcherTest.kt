/*
 * Attaches an EnhancedTextWatcher to an EditText and checks that each edit reports the cursor
 * position, whether it was a backspace, and the deleted character.
 */
package br.com.evdalor.kotlin_support.service.keyboard

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnhancedTextWatcherTest {

    @Test
    fun tellsBackspaceFromTyping() {
        val input = EditText(RuntimeEnvironment.getApplication())
        val events = mutableListOf<Triple<Int, Boolean, Char>>()
        input.addTextChangedListener(object : EnhancedTextWatcher(input) {
            override fun onTextChanged(cursor: Int, isBackspace: Boolean, deletedChar: Char) {
                events.add(Triple(cursor, isBackspace, deletedChar))
            }
        })

        // Appending "ab" is one change at position 0 with nothing deleted, so the expected flag is
        // false and the character a space.
        input.text.append("ab")
        // Deleting range 1 to 2 removes 'b', so the expected event is cursor 1, backspace true,
        // deleted 'b'.
        input.text.delete(1, 2)

        assertEquals(listOf(Triple(0, false, ' '), Triple(1, true, 'b')), events)
    }
}
