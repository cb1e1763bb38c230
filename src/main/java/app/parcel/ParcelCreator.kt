/*
 * Rebuilds many library Parcelable types from a Parcel, with kind choosing which one, so one
 * Creator class can act as the CREATOR for each of them. createFromParcel reads fields in the
 * order the matching writer put them and builds the object, while newArray returns a typed array
 * for the same kind. Both methods switch on the same numbers, and an unlisted kind falls to
 * ParcelImpl in each. A null source throws NullPointerException at the first !! in every branch. A
 * mismatch in field order or count with the writer shifts every later read.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import android.util.SparseBooleanArray
import android.util.SparseIntArray

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableParcelable
import androidx.databinding.ObservableShort
import androidx.navigation.NavBackStackEntryState
import androidx.versionedparcelable.ParcelImpl

import coil.memory.MemoryCache

import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.messaging.RemoteMessage
import com.tencent.mmkv.ParcelableMMKV

import resultreceiver.ResultCallback
import resultreceiver.ResultCallbackProxy

import java.util.LinkedHashMap
import java.util.Locale

/**
 * kind is fixed per instance, so each target type needs its own instance built with the number
 * both methods map to that type.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel?): Any? {
        when (kind) {
            1 -> {

                return WrappedParcelable(source!!)

            }

            2 -> {

                // Booleans are stored as ints; any value other than 1, including 0 and -1, reads
                // back as false.
                return ObservableBoolean().apply { this.b = source!!.readInt() == 1 }

            }

            3 -> {

                return ObservableByte().apply { this.b = source!!.readByte() }

            }

            4 -> {

                // Chars are stored as ints; toChar keeps only the low 16 bits.
                return ObservableChar().apply { this.b = source!!.readInt().toChar() }

            }

            5 -> {

                return ObservableDouble().apply { this.b = source!!.readDouble() }

            }

            6 -> {

                return ObservableFloat().apply { this.b = source!!.readFloat() }

            }

            7 -> {

                return ObservableInt().apply { this.b = source!!.readInt() }

            }

            8 -> {

                return ObservableLong().apply { this.b = source!!.readLong() }

            }

            9 -> {

                // Shorts are stored as ints; toShort keeps the low 16 bits, so 70000 reads back as
                // 4464.
                return ObservableShort().apply { this.b = source!!.readInt().toShort() }

            }

            0 -> {

                // This class's loader is passed so the nested Parcelable's class can be found; a
                // null entry in the parcel gives a null value.
                val loader = ParcelCreator::class.java.classLoader
                return ObservableParcelable<Parcelable>()
                    .apply {
                        this.b = source!!.readParcelable(loader)
                    }

            }

            10 -> {
                // The assignments before the first read only give starting values; the reads that
                // follow fill fields in the writer's order. Each boxed value may be null, and a
                // value of another type throws ClassCastException.
                return BadgeState.State(0).apply {
                    this.k = 255
                    this.m = -2
                    this.n = -2
                    this.o = -2
                    this.v = true
                    this.b = source!!.readInt()
                    this.c = source.readSerializable() as Int?
                    this.d = source.readSerializable() as Int?
                    this.f = source.readSerializable() as Int?
                    this.g = source.readSerializable() as Int?
                    this.h = source.readSerializable() as Int?
                    this.i = source.readSerializable() as Int?
                    this.j = source.readSerializable() as Int?
                    this.k = source.readInt()
                    this.l = source.readString()
                    this.m = source.readInt()
                    this.n = source.readInt()
                    this.o = source.readInt()
                    this.q = source.readString()
                    this.r = source.readString()
                    this.s = source.readInt()
                    this.u = source.readSerializable() as Int?
                    this.w = source.readSerializable() as Int?
                    this.x = source.readSerializable() as Int?
                    this.y = source.readSerializable() as Int?
                    this.z = source.readSerializable() as Int?
                    this.A = source.readSerializable() as Int?
                    this.B = source.readSerializable() as Int?
                    this.E = source.readSerializable() as Int?
                    this.C = source.readSerializable() as Int?
                    this.D = source.readSerializable() as Int?
                    this.v = source.readSerializable() as Boolean?
                    this.p = source.readSerializable() as Locale?
                    this.F = source.readSerializable() as Boolean?
                }
            }

            11 -> {
                // A null path, key or value throws NullPointerException.
                val path = source!!.readString()!!
                val size = source.readInt()
                // A negative size makes the LinkedHashMap constructor throw
                // IllegalArgumentException and 0 gives an empty map; entries keep the parcel's
                // order, and a repeated key keeps its later value.
                val valueMap: MutableMap<String, String> = LinkedHashMap(size)
                repeat(size) {
                    val k = source.readString()!!
                    val v = source.readString()!!
                    valueMap[k] = v
                }
                return MemoryCache.Key(path, valueMap)
            }
            12 -> {
                return ResultReceiver().apply {
                    // A null binder leaves the callback null.
                    val binder: IBinder? = source!!.readStrongBinder()
                    var callback: ResultCallback? = null
                    if (binder != null) {
                        // Use the local implementation when the binder lives in this process.
                        val local: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                        callback = if (local is ResultCallback) {
                            local
                        } else {
                            ResultCallbackProxy().also { it.remote = binder }
                        }
                    }
                    b = callback
                }
            }
            13 -> {
                // The values set before the first read are only starting values; the parcel then
                // supplies each field, and the byte counts as true when nonzero. The four margins
                // come in bottom, left, right, top order, followed by height and then width.
                return FlexboxLayout.LayoutParams(0, 0).apply {
                    b = 1
                    c = 0.0f
                    d = 1.0f
                    f = -1
                    g = -1.0f
                    h = -1
                    i = -1
                    j = 16777215
                    k = 16777215
                    b = source!!.readInt()
                    c = source.readFloat()
                    d = source.readFloat()
                    f = source.readInt()
                    g = source.readFloat()
                    h = source.readInt()
                    i = source.readInt()
                    j = source.readInt()
                    k = source.readInt()
                    l = source.readByte() != 0.toByte()
                    bottomMargin = source.readInt()
                    leftMargin = source.readInt()
                    rightMargin = source.readInt()
                    topMargin = source.readInt()
                    height = source.readInt()
                    width = source.readInt()
                }
            }
            14 -> {
                // The layout is a size, then the key array, then the value array. Parcel's array
                // readers throw when the length stored with an array differs from size, and a
                // negative size throws NegativeArraySizeException.
                val size = source!!.readInt()
                val keys = IntArray(size)
                val values = BooleanArray(size)
                source.readIntArray(keys)
                source.readBooleanArray(values)
                val array: SparseBooleanArray = ParcelableSparseBooleanArray(size)
                // Keys are put one at a time, so a duplicate key keeps its last value.
                repeat(size) {
                    array.put(keys[it], values[it])
                }
                return array
            }
            15 -> {
                // Same layout as kind 14, with int values in place of booleans.
                val size = source!!.readInt()
                val keys = IntArray(size)
                val values = IntArray(size)
                source.readIntArray(keys)
                source.readIntArray(values)
                val array: SparseIntArray = ParcelableSparseIntArray(size)
                repeat(size) {
                    array.put(keys[it], values[it])
                }
                return array
            }
            16 -> {

                // validateObjectHeader returns the end position of the object; fields are read up
                // to it, and each field's header gives its id and length.
                val validateObjectHeader = SafeParcelReader.validateObjectHeader(source!!)
                var dumpSize: Bundle? = null
                while (source.dataPosition() < validateObjectHeader) {
                    val readHeader = SafeParcelReader.readHeader(source)
                    val fieldId = SafeParcelReader.getFieldId(readHeader)
                    when (fieldId) {
                        // Only field 2 is kept and the rest are skipped by length; if field 2 is
                        // absent the message gets a null Bundle, and a repeated field 2 keeps the
                        // last one.
                        2 -> dumpSize = SafeParcelReader.createBundle(source, readHeader)
                        else -> SafeParcelReader.skipUnknownField(source, readHeader)
                    }
                }
                // Throws if reading stopped anywhere but the end position.
                SafeParcelReader.ensureAtEnd(source, validateObjectHeader)
                return RemoteMessage(dumpSize)


            }
            17 -> {
                return ActivityResult(source!!)
            }
            18 -> {
                // The IntentSender is required and a missing one throws NullPointerException; the
                // fill-in Intent may be null.
                val sender: IntentSender = source!!.readParcelable(IntentSender::class.java.classLoader)!!
                val fillInIntent: Intent? = source.readParcelable(Intent::class.java.classLoader)
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                return IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }
            19 -> {
                return NavBackStackEntryState(source!!)
            }
            20 -> {
                // Both descriptors are read before relativePath whatever they contain, so the read
                // position stays aligned with the writer.
                val uniqueID = source!!.readString()
                val creator =  ParcelFileDescriptor.CREATOR
                val refContentFd = creator.createFromParcel(
                    source
                )
                val refActualFd = creator.createFromParcel(
                    source
                )
                val relativePath = source.readString()

                // If either descriptor is missing the result is null.
                return if (refContentFd != null && refActualFd != null) {
                    // detachFd hands the raw descriptor numbers to ParcelableMMKV, and the
                    // ParcelFileDescriptor objects no longer own them afterwards.
                    val fd1 = refContentFd.detachFd()
                    val fd2 = refActualFd.detachFd()
                    ParcelableMMKV(uniqueID, fd1, fd2, relativePath)
                } else null


            }
            else -> {
                // Every unlisted kind, including negatives and values above 20, is read as
                // ParcelImpl.
                return ParcelImpl(source!!)

            }

        }

    }

    @Suppress("UNCHECKED_CAST", "PrivatePropertyName")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            0 -> return arrayOfNulls<ObservableParcelable<*>>(size) as Array<Any?>

            1 -> return arrayOfNulls<WrappedParcelable>(size) as Array<Any?>

            2 -> return arrayOfNulls<ObservableBoolean>(size) as Array<Any?>

            3 -> return arrayOfNulls<ObservableByte>(size) as Array<Any?>

            4 -> return arrayOfNulls<ObservableChar>(size) as Array<Any?>

            5 -> return arrayOfNulls<ObservableDouble>(size) as Array<Any?>

            6 -> return arrayOfNulls<ObservableFloat>(size) as Array<Any?>

            7 -> return arrayOfNulls<ObservableInt>(size) as Array<Any?>

            8 -> return arrayOfNulls<ObservableLong>(size) as Array<Any?>

            9 -> return arrayOfNulls<ObservableShort>(size) as Array<Any?>

            10 -> return arrayOfNulls<BadgeState.State>(size) as Array<Any?>
            11 -> return arrayOfNulls<MemoryCache.Key>(size) as Array<Any?>
            12 -> return arrayOfNulls<ResultReceiver>(size) as Array<Any?>
            13 -> return arrayOfNulls<FlexboxLayout.LayoutParams>(size) as Array<Any?>
            14 -> return arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<Any?>
            15 -> return arrayOfNulls<ParcelableSparseIntArray>(size) as Array<Any?>
            16 -> return arrayOfNulls<RemoteMessage>(size) as Array<Any?>
            17 -> return arrayOfNulls<ActivityResult>(size) as Array<Any?>
            18 -> return arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
            19 -> return arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
            20-> return arrayOfNulls<ParcelableMMKV>(size) as Array<Any?>
            else -> return arrayOfNulls<ParcelImpl>(size) as Array<Any?>
        }
    }
}
