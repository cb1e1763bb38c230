// Stand-in for Drake Net's NetErrorHandler: receives the errors of requests run in a scope.
package com.drake.net.interfaces

interface NetErrorHandler {
    fun onError(e: Throwable) {}
}
