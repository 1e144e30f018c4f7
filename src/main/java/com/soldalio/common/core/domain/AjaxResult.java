/*
 * Builds the JSON response body as a map holding code and msg, with data added only when it is
 * present. Success uses code 200; error uses 500 unless a code is passed in.
 */
package com.soldalio.common.core.domain;

import java.util.HashMap;

/**
 * 操作消息提醒
 */
public class AjaxResult extends HashMap<String, Object>
{
    public AjaxResult(int code, String msg, Object data)
    {
        put("code", code);
        put("msg", msg);
        // Skipping null leaves the data key out of the JSON altogether, rather than writing it as
        // null.
        if (data != null)
        {
            put("data", data);
        }
    }

    public static AjaxResult success()
    {
        return success(null);
    }

    public static AjaxResult success(Object data)
    {
        return new AjaxResult(200, "操作成功", data);
    }

    public static AjaxResult error(String msg)
    {
        return error(500, msg);
    }

    public static AjaxResult error(int code, String msg)
    {
        return new AjaxResult(code, msg, null);
    }
}
