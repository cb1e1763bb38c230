// Stands in for Vungle SDK ad-loading internals (not served) that DispatchRunnable names. They do
// nothing.
package com.vungle.ads.internal.load

import app.common.NetworkCall
import com.vungle.ads.internal.downloader.d_2
import com.vungle.ads.internal.downloader.n_2
import java.io.File

class k_2

class j_2 {
    companion object {
        fun a(loader: k_2?, error: Throwable?, call: NetworkCall?) {}
        fun b(loader: k_2?, call: NetworkCall?, response: com.vungle.ads.internal.network.j_2?) {}
    }
}

class m_2 {
    companion object {
        fun b(first: File?, second: File?, third: File?) {}
        fun a(assetDownloader: d_2?, request: n_2?, file: File?) {}
    }
}
