// Stands in for Crashlytics' UserMetadata.SerializeableKeysMap (not served), as WorkRunnable's type 4
// reads it: the queued write, the marked keys map, the owning UserMetadata and whether the keys are
// internal.
package cache

import androidx.appcompat.widget.f1_2
import app.prefetch.KeysMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class SerializeableKeysMap(@JvmField val holder: f1_2, @JvmField val isInternal: Boolean) {
    @JvmField val pendingKey = AtomicReference<Any?>(null)
    @JvmField val cacheRef = AtomicMarkableReference(KeysMap(), false)
}
