/*
 * Exercises NotificationCenter, which hands an event and payload to each subscriber registered for
 * that event, and its RegistrationManager. One test follows delivery before and after a subscriber
 * unregisters; the other checks that notifying or unregistering with no matching subscriber only
 * writes log lines. Each test uses its own event value so their registrations stay apart.
 */
package br.com.evdalor.kotlin_support.service

import br.com.evdalor.kotlin_support.model.Events
import br.com.evdalor.kotlin_support.model.ISubscriber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    /**
     * Events is a marker interface, so any enum can serve as an app's event set.
     */
    enum class AppEvents : Events { LOGGED_IN, LOGGED_OUT }

    /**
     * Keeps only payloads, in arrival order, so assertions see both which notifications arrived
     * and in what sequence.
     */
    class Recorder : ISubscriber {
        val payloads = mutableListOf<Any?>()
        override fun onEventTriggered(event: Events, payload: Any?) { payloads.add(payload) }
    }

    @Test
    fun notifiesSubscribersUntilTheyUnregister() {
        val first = Recorder()
        val second = Recorder()
        NotificationCenter.RegistrationManager.registerForEvent(AppEvents.LOGGED_IN, first)
        NotificationCenter.RegistrationManager.registerForEvent(AppEvents.LOGGED_IN, second)
        NotificationCenter.notify(AppEvents.LOGGED_IN, "ana")
        NotificationCenter.RegistrationManager.unregisterForEvent(AppEvents.LOGGED_IN, first)
        // First was unregistered after "ana", so "bia" must reach only second.
        NotificationCenter.notify(AppEvents.LOGGED_IN, "bia")

        assertEquals(listOf("ana"), first.payloads)
        assertEquals(listOf("ana", "bia"), second.payloads)
    }

    @Test
    fun missingSubscribersAreOnlyLogged() {
        NotificationCenter.notify(AppEvents.LOGGED_OUT, null)
        NotificationCenter.RegistrationManager.unregisterForEvent(AppEvents.LOGGED_OUT, Recorder())
        // Every Recorder() is a new instance, so the next unregister targets a subscriber never
        // registered for an event that now does have subscribers, giving the second
        // RegistrationManager message.
        NotificationCenter.RegistrationManager.registerForEvent(AppEvents.LOGGED_OUT, Recorder())
        NotificationCenter.RegistrationManager.unregisterForEvent(AppEvents.LOGGED_OUT, Recorder())

        // Expected logs: notify with nobody registered gives one NotificationCenter line;
        // unregistering from an event with no subscribers, then unregistering an unknown
        // subscriber, give the two RegistrationManager lines, while registering logs nothing.
        assertEquals(listOf("There are no subscribers to process the LOGGED_OUT."),
                ShadowLog.getLogsForTag("NotificationCenter").map { it.msg })
        assertEquals(listOf("There are no subscribers for the given event.",
                "Subscribers was not registered for the given event."),
                ShadowLog.getLogsForTag("RegistrationManager").map { it.msg })
    }
}
