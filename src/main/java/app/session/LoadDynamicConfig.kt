/*
 * Fetches DynamicConfig on the IO dispatcher and passes the result to AdConfigSync.
 */
package app.session

import app.adconfig.AdConfigSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 动态广告配置加载器（对应 /ellatia/ad/function/config）：
 *  - 后台协程里由 [FetchDynamicConfig] 取回 DynamicConfig。
 *  - 取回后交给 [AdConfigSync.syncConfig]。
 */
class LoadDynamicConfig(private val scope: CoroutineScope) {

    /** 拉取并同步动态广告配置。 */
    suspend fun load() {
        AdConfigSync.syncConfig(
            (
                scope.async(Dispatchers.IO + SupervisorJob()) {
                    FetchDynamicConfig(this).fetch()
                }
            ).await()
        )
    }
}
