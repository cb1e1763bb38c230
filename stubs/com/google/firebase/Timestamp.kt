// Stands in for Firebase's Timestamp (not served by Maven Central): seconds and nanoseconds, as
// the Timestamp*Property helpers read them.
package com.google.firebase

/**
 * Nanoseconds are not range-checked here, unlike Firebase's Timestamp, whose constructor throws
 * IllegalArgumentException for out-of-range nanoseconds.
 */
data class Timestamp(val seconds: Long, val nanoseconds: Int)
