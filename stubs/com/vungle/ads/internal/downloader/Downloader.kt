// Stands in for Vungle SDK downloader internals (not served) that DispatchRunnable names. They do
// nothing.
package com.vungle.ads.internal.downloader

class l_2 {
    companion object {
        fun a(downloader: l_2?, request: n_2?, listener: i_2?) {}
    }
}

class n_2

class d_2

interface i_2
