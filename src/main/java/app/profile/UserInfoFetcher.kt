/*
 * Issues a GET for user info in the caller's scope and awaits the UserBean.
 */
package app.profile

import com.drake.net.Get
import com.tellato.pop.http.data.UserBean
import kotlinx.coroutines.CoroutineScope

class UserInfoFetcher {

    suspend fun fetch(scope: CoroutineScope): UserBean {
        return scope.Get<UserBean>("user/info").await()
    }
}
