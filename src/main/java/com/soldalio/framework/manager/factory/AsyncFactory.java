/*
 * Builds Runnables for AsyncManager that log a login attempt as [user][status][message] to the
 * sys-user logger.
 */
package com.soldalio.framework.manager.factory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步工厂（产生任务用）
 */
public class AsyncFactory
{
    private static final Logger log = LoggerFactory.getLogger("sys-user");

    // 记录登录信息
    public static Runnable recordLogininfor(String username, String status, String message)
    {
        return () -> log.info("[{}][{}][{}]", username, status, message);
    }
}
