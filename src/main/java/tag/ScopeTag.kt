/*
 * The element is keyed as CoroutineExceptionHandler, so adding it to a context makes it that
 * context's exception handler and replaces any other. catchBlock is read when the failure happens,
 * so a catch block set after launch still applies.
 */
package tag

import com.drake.net.NetConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import lifecycle.scope.LifecycleCoroutineScope

/**
 * The exception handler of a [LifecycleCoroutineScope]: a failure goes to the scope's catch block,
 * else to Net's error handler. Requests launched in the scope are grouped under it.
 */
class ScopeTag(val scope: LifecycleCoroutineScope) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val catch = scope.catchBlock
        if (catch != null) catch(scope, exception) else NetConfig.errorHandler.onError(exception)
    }
}
