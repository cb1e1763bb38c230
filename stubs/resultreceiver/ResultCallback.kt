// Stands in for the AIDL pieces of androidx core's IResultReceiver: the interface with its
// descriptor, and the (private) proxy over a binder from another process.
package resultreceiver

import android.os.Bundle
import android.os.IBinder
import android.support.v4.os.IResultReceiver

interface ResultCallback : IResultReceiver {
    companion object {
        const val DESCRIPTOR = "android.support.v4.os.IResultReceiver"
    }
}

class ResultCallbackProxy : ResultCallback {
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote

    override fun send(resultCode: Int, resultData: Bundle?) {
        // A null remote does nothing, and a binder from this process is called directly, while the
        // AIDL proxy always sends a one-way transaction.
        IResultReceiver.Stub.asInterface(remote)?.send(resultCode, resultData)
    }
}
