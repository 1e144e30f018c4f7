/*
 * Singleton that hands tasks to the JVM's shared ForkJoinPool common pool, so they run off the
 * request thread and the caller does not wait for them.
 */
package com.soldalio.framework.manager;

import java.util.concurrent.ForkJoinPool;

/**
 * 异步任务管理器
 */
public class AsyncManager
{
    private static final AsyncManager me = new AsyncManager();

    public static AsyncManager me()
    {
        return me;
    }

    // 在后台线程执行任务
    public void execute(Runnable task)
    {
        ForkJoinPool.commonPool().execute(task);
    }
}
