/*
 * Wraps Collections.singleton, which returns an immutable set holding one element.
 */
package util.collections

import java.util.Collections

object SingletonSets {

    fun <T> singletonSet(`val`: T): Set<T> = Collections.singleton(`val`)

}
