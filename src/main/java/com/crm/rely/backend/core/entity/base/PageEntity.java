/*
 * Holds page number and size for queries, with defaults of page 1 and 10 rows.
 */
package com.crm.rely.backend.core.entity.base;

import lombok.Data;

/**
 * 分页查询条件, 各查询实体的父类
 */
@Data
public class PageEntity {
    private Integer pageNum = 1;

    private Integer pageSize = 10;

    /**
     * Gives the row offset. pageNum 3 with pageSize 10 gives (3-1)*10 = 20. A pageNum of 0 or less
     * is clamped to page 1, which gives offset 0.
     */
    public Integer getStart() {
        return (Math.max(pageNum, 1) - 1) * pageSize;
    }
}
