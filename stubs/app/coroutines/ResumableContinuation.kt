// Stands in for the name DispatchLambda's classId 15 gives a coroutine continuation: the stdlib's.
package app.coroutines

typealias ResumableContinuation = kotlin.coroutines.Continuation<Unit>
