// Stands in for webkit's web message and message listener (the served webkit 1.4.0 lacks the
// array-buffer payload) under the names DelegatingAdapter uses.
package webmessage

import android.net.Uri
import android.webkit.WebView
import app.support.ReplyProxy
import common.Holder

/** A message: text or bytes, with its ports. */
class MessageData {
    @JvmField val text: String?
    @JvmField val bytes: ByteArray?
    @JvmField val ports: Array<Holder?>

    constructor(text: String?, ports: Array<Holder?>) {
        this.text = text
        this.bytes = null
        this.ports = ports
    }

    constructor(bytes: ByteArray?, ports: Array<Holder?>) {
        this.text = null
        this.bytes = bytes
        this.ports = ports
    }
}

interface MessageListener {
    fun onPostMessage(view: WebView, message: MessageData, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
