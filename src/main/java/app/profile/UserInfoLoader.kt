package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoLoader(private val fragment: MineFragment) {

    /**
     * Views are written after the fetch resumes, on the main thread (the caller's scope runs on IO).
     */
    suspend fun load(scope: CoroutineScope) {
        val info = UserInfoFetcher().fetch(scope)
        withContext(Dispatchers.Main) {
            fragment.binding.firstText.text = info.nickname
            fragment.binding.secondText.text = "ID:  ${info.id}"
        }
    }
}
