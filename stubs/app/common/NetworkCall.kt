// Stands in for the Vungle SDK's network call type (com.vungle.ads.internal.network.Call).
package app.common

interface NetworkCall
