/*
 * Runs each task synchronously on the calling thread, so execute returns once the task ends.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor DIRECT = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

}
