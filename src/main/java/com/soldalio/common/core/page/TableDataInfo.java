/*
 * Paged list response: rows holds the query result and total the full count, with code 200 and a
 * fixed message.
 */
package com.soldalio.common.core.page;

import com.github.pagehelper.PageInfo;
import lombok.Data;

import java.util.List;

/**
 * 表格分页数据对象
 */
@Data
public class TableDataInfo
{
    private long total;
    private List<?> rows;
    private int code = 200;
    private String msg = "查询成功";

    public TableDataInfo(List<?> list)
    {
        this.rows = list;
        // PageInfo reads the total from a PageHelper Page list; for a plain list the total is just
        // the list size.
        this.total = new PageInfo<>(list).getTotal();
    }
}
