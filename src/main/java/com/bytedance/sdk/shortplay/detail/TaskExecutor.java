/*
 * Background tasks go to an unbounded cached pool that reuses idle threads. Its threads are
 * daemons named pssdk-task, so they do not keep the process alive. post builds a new Handler on
 * the main Looper for each call. isMainThread compares the current thread's Looper with the main
 * one, so it returns false on any thread that has no Looper.
 */
package com.bytedance.sdk.shortplay.detail;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute runs a named task on a background thread; post runs on the main thread.
 */
public final class TaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "pssdk-task");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(NamedTask task) {
        executor.execute(task);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * name is used only by toString, so it is what shows wherever the task is printed.
     */
    public abstract static class NamedTask implements Runnable {
        public final String name;

        public NamedTask(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
