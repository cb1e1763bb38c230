// Stands in for fragment's package-private SpecialEffectsController.Operation.State under the
// obfuscated name AdUtils.getVisibilityState returns.
package androidx.fragment.app

/**
 * Lacks fragment's REMOVED state, so the ordinals differ from the library's.
 */
enum class x0_2 { VISIBLE, INVISIBLE, GONE }
