package app.text

/** Builds log lines. */
object LogMessage {
    /** prefix, then value, then suffix, in a builder the caller can append to. */
    fun format(value: Any?, prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)
}
