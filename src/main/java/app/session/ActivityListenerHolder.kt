package app.session

import androidx.fragment.app.Fragment
import com.tellato.pop.MainActivity
import java.util.concurrent.CopyOnWriteArrayList

/** 持有 MainActivity 或 [Fragment] 对象及其监听列表 */
class ActivityListenerHolder(var isMainActivity: Boolean) {
    var changeCallback: (() -> Unit)? = null
    var kind = 0
    var owner: Any? = null
    /**
     * CopyOnWriteArrayList lets the listeners be iterated while others are added or removed.
     */
    val listeners = CopyOnWriteArrayList<Any>()

    /**
     * kind 0 pairs with a MainActivity owner and kind 1 with a Fragment owner. isMainActivity always
     * agrees with kind.
     */
    constructor(activity: MainActivity) : this(isMainActivity = true) {
        kind = 0
        owner = activity
    }

    constructor(fragment: Fragment) : this(isMainActivity = false) {
        kind = 1
        owner = fragment
    }
}
