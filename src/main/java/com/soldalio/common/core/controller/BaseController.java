/*
 * Base class for controllers that shapes their responses. A controller starts paging from request
 * parameters before it runs a query, then wraps the result list in a TableDataInfo. Row counts and
 * data are turned into AjaxResult maps, and the current user is read from the security context
 * through SecurityUtils.
 */
package com.soldalio.common.core.controller;

import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.utils.PageUtils;
import com.soldalio.common.utils.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * web层通用数据处理
 */
public class BaseController
{
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Call this just before the query it should page, because PageHelper applies the paging to the
     * next statement run on the same thread.
     */
    protected void startPage()
    {
        PageUtils.startPage();
    }

    protected TableDataInfo getDataTable(List<?> list)
    {
        return new TableDataInfo(list);
    }

    /**
     * Any positive count, for example 1 updated row, gives code 200; a count of zero or less gives
     * code 500 with a failure message.
     */
    protected AjaxResult toAjax(int rows)
    {
        return rows > 0 ? AjaxResult.success() : AjaxResult.error("操作失败");
    }

    public AjaxResult success()
    {
        return AjaxResult.success();
    }

    public AjaxResult success(Object data)
    {
        return AjaxResult.success(data);
    }

    public AjaxResult error(String message)
    {
        return AjaxResult.error(message);
    }

    /**
     * Throws a ServiceException with code 401 when no LoginUser is in the security context,
     * because getLoginUser does.
     */
    public Long getUserId()
    {
        return getLoginUser().getUserId();
    }

    public LoginUser getLoginUser()
    {
        return SecurityUtils.getLoginUser();
    }
}
