// Stands in for Crashlytics' UserMetadata (not served) under the obfuscated name WorkRunnable's
// type 3 reads: a is the metadata store, c the session id, g the marked user id.
package androidx.appcompat.widget

import cache.CacheStore
import java.util.concurrent.atomic.AtomicMarkableReference

class f1_2(@JvmField val a: CacheStore, @JvmField val c: String) {
    @JvmField val g = AtomicMarkableReference<String?>(null, false)
}
