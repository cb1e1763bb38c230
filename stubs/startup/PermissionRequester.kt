// Stands in for an unidentified library class (under the name WorkRunnable's type 8 uses): the
// dispatcher it posts to.
package startup

import scheduling.ListDispatcher

class PermissionRequester(@JvmField val dispatcher: ListDispatcher)
