package br.com.evdalor.kotlin_support.service

import android.util.Log

import br.com.evdalor.kotlin_support.model.Events
import br.com.evdalor.kotlin_support.model.ISubscriber

/**
 * This class will implement the notification center pattern. It allows for Android applications
 * to be notified whether something has ocurred and in which case the class has to react appropriately
 */
object NotificationCenter {

    /**
     * Sets are created on first registration per event. They stay in the map, possibly empty,
     * after their last subscriber is removed.
     */
    private val mSubscribers = hashMapOf<Events, MutableSet<ISubscriber>>()

    /**
     * Requests the subscribers of this kind of event to run the onEventTriggered method
     */
    fun notify(event : Events, payload : Any?) {
        val subscribers = mSubscribers[event]
        if (subscribers != null) {
            // Subscribers run in registration order, because mutableSetOf keeps insertion order.
            for (subscriber in subscribers) {
                subscriber.onEventTriggered(event, payload)
            }
        } else {
            // This is logged only when nobody ever registered for the event. An emptied set takes
            // the loop path and logs nothing.
            Log.i(NotificationCenter::class.simpleName, "There are no subscribers to process the $event.")
        }
    }

    /**
     * This class will manage the subscribers to a given event
     */
    object RegistrationManager {

        /**
         * This method will subscribe to the given event
         */
        fun registerForEvent(event : Events, subscriber : ISubscriber) {
            // The set ignores duplicates, so registering the same subscriber twice still delivers
            // the event only once.
            if (mSubscribers[event] == null) {
                mSubscribers[event] = mutableSetOf(subscriber)
            } else {
                mSubscribers[event]?.add(subscriber)
            }
        }

        /**
         * This method will remove the subscriber from the given event.
         */
        fun unregisterForEvent(event : Events, subscriber : ISubscriber) {
            val subscribers = mSubscribers[event]
            if (subscribers != null) {
                // Removing an unknown subscriber only logs an error and never throws.
                if (subscribers.contains(subscriber)) {
                    subscribers.remove(subscriber)
                } else {
                    Log.e(RegistrationManager::class.simpleName, "Subscribers was not registered for the given event.")
                }
            } else {
                Log.e(RegistrationManager::class.simpleName, "There are no subscribers for the given event.")
            }
        }

    }

}
