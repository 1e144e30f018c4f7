/*
 * Status codes as they are stored in table columns. The same code means different things per
 * column: "0" is not-deleted for delFlag but approved for approveState.
 */
package com.soldalio.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 通用状态
 */
@Getter
@AllArgsConstructor
public enum CommonStatusEnum
{
    DEL_FLAG_0("0"), // 未删除
    DEL_FLAG_2("2"), // 已删除
    OPUS_APPROVE_STATE_0("0"), // 审核通过
    OPUS_APPROVE_STATE_1("1"); // 待审核

    private final String data;
}
