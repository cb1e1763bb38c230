// Stands in for AppLovin SDK internals: the postback service (b_2) and a postback request (d_2).
package com.applovin.impl.sdk.network

class b_2 {
    companion object {
        fun f(service: b_2?, request: d_2?, listener: Any?) {}
    }
}

class d_2
