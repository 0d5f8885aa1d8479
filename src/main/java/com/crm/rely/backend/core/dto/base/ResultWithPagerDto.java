/*
 * Wraps one page of list data with its pager block and the code "success". The one-argument
 * factory leaves data null.
 */
package com.crm.rely.backend.core.dto.base;

import java.util.List;

import lombok.Data;

@Data
public class ResultWithPagerDto<T> {
    private String code;

    private PageDto pager;

    private List<T> data;

    public static <T> ResultWithPagerDto<T> success(PageDto pager) {
        return success(pager, null);
    }

    public static <T> ResultWithPagerDto<T> success(PageDto pager, List<T> data) {
        ResultWithPagerDto<T> dto = new ResultWithPagerDto<>();
        dto.setCode("success");
        dto.setPager(pager);
        dto.setData(data);
        return dto;
    }
}
