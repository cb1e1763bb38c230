package app.profile

import kotlinx.coroutines.CoroutineScope

class UserInfoLoader(private val fragment: MineFragment) {

    /**
     * Views are written after the fetch resumes, within the caller's scope.
     */
    suspend fun load(scope: CoroutineScope) {
        val info = UserInfoFetcher().fetch(scope)
        fragment.binding.tvName.text = info.nickname
        fragment.binding.tvUserId.text = "ID:  ${info.id}"
    }
}
