// Stands in for Firebase's ComponentContainer (not served by Maven Central) under the obfuscated
// name ExecutorProvider.create takes: c looks up the instance bound to a qualified type.
package androidx.appcompat.widget

import components.Qualified

interface t_2 {
    fun c(key: Qualified): Any?
}
