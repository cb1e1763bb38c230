// Stands in for an injection library's providers (not served) under the names DelegatingAdapter
// implements and reads: an instance given up front, and a provider of values.
package inject

class InstanceProvider(@JvmField val instance: Any?)

interface ValueProvider {
    fun get(): Any
}
