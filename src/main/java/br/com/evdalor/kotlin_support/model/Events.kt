package br.com.evdalor.kotlin_support.model

/**
 * An event that the [br.com.evdalor.kotlin_support.service.NotificationCenter] can notify.
 * Apps declare their own events implementing it (e.g. an enum)
 */
interface Events
