package util.collections

// The stdlib types that the merged collection helpers of this package name.
typealias ReferenceCollection = kotlin.collections.AbstractCollection<*>

typealias AbstractMutableSetBase<E> = kotlin.collections.AbstractMutableSet<E>
