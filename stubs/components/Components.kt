// Stands in for Firebase's component model (not served by Maven Central) under the names
// ExecutorProvider uses: a type qualified by an annotation, and a factory of instances.
package components

import androidx.appcompat.widget.t_2

data class Qualified(val qualifier: Class<out Annotation>, val type: Class<*>)

interface ServiceFactory {
    fun create(policy: t_2): Any
}
