/*
 * Shows a CustomDialog on a Robolectric activity and checks that its callback reports the decor
 * view's height and width exactly once, even when the window gains focus twice.
 */
package br.com.evdalor.kotlin_support.presenter.layout

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {

    @Test
    fun callsBackOnceWithDecorViewSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sizes = mutableListOf<Pair<Int, Int>>()
        val dialog = CustomDialog(activity) { height, width -> sizes.add(height to width) }
        dialog.show()
        // Running the main looper's pending tasks lets the dialog finish showing before focus
        // events are dispatched to its decor view.
        shadowOf(Looper.getMainLooper()).idle()
        val decorView = dialog.window!!.decorView

        // Focus is gained, lost and gained again; the second gain must not fire the callback a
        // second time.
        decorView.dispatchWindowFocusChanged(true)
        decorView.dispatchWindowFocusChanged(false)
        decorView.dispatchWindowFocusChanged(true)

        // Each pair is height then width, in the callback's parameter order.
        assertEquals(listOf(decorView.height to decorView.width), sizes)
    }
}
