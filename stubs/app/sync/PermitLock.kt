// Stands in for the name DispatchLambda's classId 16 gives kotlinx-coroutines' Semaphore.
package app.sync

typealias PermitLock = kotlinx.coroutines.sync.Semaphore
