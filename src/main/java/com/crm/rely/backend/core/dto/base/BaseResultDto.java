/*
 * Wraps a response as a code plus an optional payload. The success factories set the code
 * "success", while error stores the caller's code and leaves data null.
 */
package com.crm.rely.backend.core.dto.base;

import lombok.Data;

@Data
public class BaseResultDto<T> {
    private String code;

    private T data;

    public static <T> BaseResultDto<T> success() {
        // Delegates with a null payload, so callers get "success" and no data.
        return success(null);
    }

    public static <T> BaseResultDto<T> success(T data) {
        BaseResultDto<T> dto = new BaseResultDto<>();
        dto.setCode("success");
        dto.setData(data);
        return dto;
    }

    public static <T> BaseResultDto<T> error(String code) {
        BaseResultDto<T> dto = new BaseResultDto<>();
        dto.setCode(code);
        return dto;
    }
}
