/*
 * Checked exception that carries an error code as its message and is marked for a 400 Bad Request
 * response. notFoundException() builds one with the fixed code info_not_found, while exception()
 * wraps any other code.
 */
package com.crm.rely.backend.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 业务异常, message 为错误码
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class ServiceException extends Exception {
    public ServiceException(String code) {
        super(code);
    }

    public static ServiceException exception(String code) {
        return new ServiceException(code);
    }

    public static ServiceException notFoundException() {
        return new ServiceException("info_not_found");
    }
}
