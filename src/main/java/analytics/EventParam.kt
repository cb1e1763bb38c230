/*
 * The property keys attached to analytics events.
 */
package analytics

/** Event properties; each is sent under its lower-cased name. */
enum class EventParam {
    ACTION,
    CONFIG,
    LOAD_DURATION,
    NAME,
    RESULT,
    SDK_TYPE,
    SHOW,
    SOURCE,
    TIME,
    TYPE,
    URL,
}
