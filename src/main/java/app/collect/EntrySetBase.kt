/*
 * Abstract mutable entry set whose final contains and remove delegate to hooks: subclasses must
 * implement containsEntry and may override removeEntry.
 */
package app.collect

abstract class EntrySetBase<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    final override operator fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean

    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return removeEntry(element)
    }

    /**
     * Without an override, removal falls back to the AbstractMutableSet behaviour.
     */
    open fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean = super.remove(element)

}
