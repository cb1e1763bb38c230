// Stands in for navigation-runtime's NavBackStackEntryState (internal there; navigation is not served).
package androidx.navigation

import android.os.Parcel

/**
 * Reads nothing from the parcel, while navigation's reads the entry id, destination id, arguments
 * and saved state.
 */
class NavBackStackEntryState(source: Parcel)
