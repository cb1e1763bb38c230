package app.session

import app.adconfig.AdConfigSync
import q5.F_2
import q5.I_2
import q5.U
import x1.b_2

/**
 * 动态广告配置加载器（对应 /ellatia/ad/function/config）：
 *  - 后台协程里由 [FetchDynamicConfig] 取回 DynamicConfig。
 *  - 取回后交给 [AdConfigSync.syncConfig]。
 */
class LoadDynamicConfig(private val scope: F_2) {

    /** 拉取并同步动态广告配置。 */
    suspend fun load() {
        AdConfigSync.syncConfig(
            b_2(
                I_2.g(scope, U.b + I_2.e()) {
                    // The child coroutine's scope is passed in, so the request is built from that
                    // coroutine's context.
                    FetchDynamicConfig(this).fetch()
                }
            ).g()
        )
    }
}
