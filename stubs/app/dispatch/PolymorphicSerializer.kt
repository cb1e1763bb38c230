// Stands in for kotlinx-serialization's PolymorphicSerializer as DispatchLambda's classId 1 reads it
// (its annotations are private in the library): the base class and the class annotations.
package app.dispatch

import kotlin.reflect.KClass

/**
 * Is no KSerializer and has no descriptor, unlike the library's.
 */
class PolymorphicSerializer(@JvmField val baseClass: KClass<*>, @JvmField val annotations: List<Annotation>)
