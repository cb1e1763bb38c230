package data.update

import kotlinx.coroutines.CoroutineScope

// Wraps a call of the given block with a fixed argument as a coroutine-scope block
internal fun <T, R> wrappedLambda(
    t: T,
    block: suspend (T) -> R
): suspend CoroutineScope.() -> R {
    // The argument is captured now; block runs only when the returned lambda is invoked.
    return { block(t) }
}
