package br.com.evdalor.kotlin_support.model

/**
 * Whoever wishes to be notified by the [br.com.evdalor.kotlin_support.service.NotificationCenter]
 */
interface ISubscriber {

    /**
     * Gets called whenever the event this subscriber registered for is notified
     */
    fun onEventTriggered(event: Events, payload: Any?)
}
