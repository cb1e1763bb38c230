// Stands in for members that ParcelCreator (a merged copy of library CREATORs) calls and that the
// served libraries hide: package-private constructors and private fields, reached through their
// public API.
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.google.android.flexbox.FlexboxLayout
import resultreceiver.ResultCallback

fun ActivityResult(source: Parcel): ActivityResult = ActivityResult.CREATOR.createFromParcel(source)

fun IntentSenderRequest(sender: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int): IntentSenderRequest =
    IntentSenderRequest.Builder(sender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()

fun ParcelImpl(source: Parcel): ParcelImpl = ParcelImpl.CREATOR.createFromParcel(source)

/** A receiver as read from a parcel holding no binder: not local, no callback yet. */
fun ResultReceiver(): ResultReceiver {
    val parcel = Parcel.obtain()
    try {
        parcel.writeStrongBinder(null)
        parcel.setDataPosition(0)
        return ResultReceiver.CREATOR.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}

private val receiverField = ResultReceiver::class.java.getDeclaredField("mReceiver").apply { isAccessible = true }

/**
 * Gives null when mReceiver holds a receiver that is no ResultCallback, where a plain field read
 * would give that receiver.
 */
var ResultReceiver.b: ResultCallback?
    get() = receiverField.get(this) as? ResultCallback
    set(value) = receiverField.set(this, value)

var FlexboxLayout.LayoutParams.b: Int get() = order; set(value) { order = value }
var FlexboxLayout.LayoutParams.c: Float get() = flexGrow; set(value) { flexGrow = value }
var FlexboxLayout.LayoutParams.d: Float get() = flexShrink; set(value) { flexShrink = value }
var FlexboxLayout.LayoutParams.f: Int get() = alignSelf; set(value) { alignSelf = value }
var FlexboxLayout.LayoutParams.g: Float get() = flexBasisPercent; set(value) { flexBasisPercent = value }
var FlexboxLayout.LayoutParams.h: Int get() = minWidth; set(value) { minWidth = value }
var FlexboxLayout.LayoutParams.i: Int get() = minHeight; set(value) { minHeight = value }
var FlexboxLayout.LayoutParams.j: Int get() = maxWidth; set(value) { maxWidth = value }
var FlexboxLayout.LayoutParams.k: Int get() = maxHeight; set(value) { maxHeight = value }
var FlexboxLayout.LayoutParams.l: Boolean get() = isWrapBefore; set(value) { isWrapBefore = value }
