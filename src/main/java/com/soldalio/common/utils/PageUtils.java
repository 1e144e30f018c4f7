/*
 * Turns the pageNum and pageSize request parameters into a PageHelper page for the next query on
 * the thread.
 */
package com.soldalio.common.utils;

import com.github.pagehelper.PageHelper;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页工具类
 */
public class PageUtils
{
    // 按请求参数pageNum、pageSize开始分页，未传则不分页
    public static void startPage()
    {
        // Needs an active request; outside one, currentRequestAttributes throws
        // IllegalStateException.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String pageNum = request.getParameter("pageNum");
        String pageSize = request.getParameter("pageSize");
        if (StringUtils.isNotEmpty(pageNum) && StringUtils.isNotEmpty(pageSize))
        {
            // Non-numeric values throw NumberFormatException. For example, pageNum=2 and
            // pageSize=10 select rows 11 to 20.
            PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        }
    }
}
