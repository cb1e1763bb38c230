/*
 * Reads the Google Advertising ID and stores it as mv_app_gaid in the mv_request_config MMKV
 * store. A null id leaves any earlier value in place, and every exception is swallowed.
 */
package app.session

import app.ads.AppContextProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tellato.pop.ShortApp
import com.tencent.mmkv.MMKV

/**
 * 获取 Google Advertising ID（GAID）并存入 MMKV。
 */
class FetchGaidTask {
    suspend fun execute() {
        try {
            ShortApp.instance
            // This call blocks, and the library rejects it on the main thread; that exception is
            // swallowed like the rest.
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContextProvider.appContext)
            advertisingIdInfo.id?.let {
                MMKV.mmkvWithID("mv_request_config")
                    .encode("mv_app_gaid", it)
            }
        } catch (e: Exception) {
        }
    }
}
