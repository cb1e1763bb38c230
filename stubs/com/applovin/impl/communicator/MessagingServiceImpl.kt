// Stands in for AppLovin's MessagingServiceImpl (not served) with the static WorkRunnable's type 19
// calls to deliver a message. It does nothing.
package com.applovin.impl.communicator

import com.applovin.communicator.AppLovinCommunicatorMessage

class MessagingServiceImpl {
    companion object {
        fun c(message: AppLovinCommunicatorMessage) {}
    }
}
