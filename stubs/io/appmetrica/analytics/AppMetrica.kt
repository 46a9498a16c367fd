// Stand-in for the AppMetrica analytics SDK entry point: reportEvent keeps what was reported in a
// list (reportedEvents) instead of sending it to the remote service.
package io.appmetrica.analytics

object AppMetrica {
    /** Every reported event, oldest first: its name and attributes. */
    @JvmField val reportedEvents: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic fun reportEvent(eventName: String, attributes: Map<String, Any?>) {
        reportedEvents.add(eventName to attributes)
    }
}
