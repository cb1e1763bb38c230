/*
 * Turns one collection element into text, writing "(this Collection)" in place of the owner
 * itself, which avoids self-recursion.
 */
package util.collections

import kotlin.jvm.internal.Lambda

internal class CollectionElementStringifier(private val owner: AbstractCollection<*>) : Lambda<CharSequence>(1), Function1<Any?, CharSequence> {

	override fun invoke(it: Any?): CharSequence {
		return if (it === owner) "(this Collection)" else it.toString()
	}

}
