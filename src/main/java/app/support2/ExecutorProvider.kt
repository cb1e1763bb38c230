/*
 * Serves coroutine dispatchers as a ServiceFactory. create builds a Qualified key that pairs the
 * qualifier chosen by kind with Executor, fetches the bound object through policy.c, and wraps it
 * with asCoroutineDispatcher. The companion holds one shared instance per kind.
 */
package app.support2

import androidx.appcompat.widget.t_2
import components.Qualified
import components.ServiceFactory
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

/**
 * Builds a coroutine dispatcher from the executor bound to a qualifier picked by kind: 0 UI, 1
 * blocking, 2 lightweight, 3 background. Any other value, including defaultFactory's 4, uses the UI
 * executor. A missing or non-Executor binding fails at the cast.
 */
public class ExecutorProvider(@JvmField public val kind: Int) : ServiceFactory {
    override fun create(policy: t_2): Any {
        val qualifiedKey: Qualified
        // The branches differ only in their qualifier class. The key always pairs that qualifier
        // with Executor, so the binding must be registered under exactly that pair.
        val dispatcher: Any = when (this.kind) {
            0 -> {
                qualifiedKey = Qualified(UiQualifier::class.java, Executor::class.java)
                val obj = policy.c(qualifiedKey)
                (obj as Executor).asCoroutineDispatcher()
            }

            1 -> {
                qualifiedKey = Qualified(BlockingQualifier::class.java, Executor::class.java)
                val obj = policy.c(qualifiedKey)
                (obj as Executor).asCoroutineDispatcher()
            }

            2 -> {
                qualifiedKey = Qualified(LightweightQualifier::class.java, Executor::class.java)
                val obj = policy.c(qualifiedKey)
                (obj as Executor).asCoroutineDispatcher()
            }

            3 -> {
                qualifiedKey = Qualified(BackgroundQualifier::class.java, Executor::class.java)
                val obj = policy.c(qualifiedKey)
                (obj as Executor).asCoroutineDispatcher()
            }

            else -> {
                qualifiedKey = Qualified(UiQualifier::class.java, Executor::class.java)
                val obj = policy.c(qualifiedKey)
                (obj as Executor).asCoroutineDispatcher()
            }
        }
        // The result is typed Any to match ServiceFactory, so consumers must cast it to a
        // dispatcher type themselves.
        return dispatcher
    }

    /**
     * Each instance is created once, when the companion initializes, and is shared by every
     * caller.
     */
    public companion object {
        @JvmField
        public val uiFactory: ExecutorProvider = ExecutorProvider(0)
        @JvmField
        public val blockingFactory: ExecutorProvider = ExecutorProvider(1)
        @JvmField
        public val lightweightFactory: ExecutorProvider = ExecutorProvider(2)
        @JvmField
        public val backgroundFactory: ExecutorProvider = ExecutorProvider(3)
        @JvmField
        public val defaultFactory: ExecutorProvider = ExecutorProvider(4)
    }
}
