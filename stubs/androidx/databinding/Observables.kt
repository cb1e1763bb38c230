// Stands in for the observable fields of androidx databinding-runtime (not served), with the value
// field under the name ParcelCreator uses.
package androidx.databinding

import android.os.Parcelable

/**
 * Only a bare value field here; databinding's versions notify callbacks through set().
 */
class ObservableBoolean { @JvmField var b: Boolean = false }

class ObservableByte { @JvmField var b: Byte = 0 }

class ObservableChar { @JvmField var b: Char = '\u0000' }

class ObservableDouble { @JvmField var b: Double = 0.0 }

class ObservableFloat { @JvmField var b: Float = 0f }

class ObservableInt { @JvmField var b: Int = 0 }

class ObservableLong { @JvmField var b: Long = 0L }

class ObservableShort { @JvmField var b: Short = 0 }

class ObservableParcelable<T : Parcelable> { @JvmField var b: T? = null }
