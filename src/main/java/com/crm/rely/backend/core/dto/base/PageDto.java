/*
 * Builds the pager block for responses by copying page number and size from the query entity and
 * adding a row count.
 */
package com.crm.rely.backend.core.dto.base;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

@Data
public class PageDto {
    private Integer pageNum;

    private Integer pageSize;

    private Integer total;

    public static PageDto format(PageEntity entity, Integer count) {
        PageDto pageDto = new PageDto();
        pageDto.setPageNum(entity.getPageNum());
        pageDto.setPageSize(entity.getPageSize());
        // A null count becomes 0, so the pager never reports a null total.
        pageDto.setTotal(count == null ? 0 : count);
        return pageDto;
    }
}
