// Stands in for AppLovin's AppLovinCommunicatorMessage (not served); only the type is named.
package com.applovin.communicator

class AppLovinCommunicatorMessage
