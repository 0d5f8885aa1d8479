/*
 * Checked exception whose message carries an error code. @ResponseStatus marks it for a 400 Bad
 * Request response, and the static exception() is a shortcut for the constructor.
 */
package com.crm.rely.backend.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 参数异常, message 为错误码
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class ParameterException extends Exception {
    public ParameterException(String code) {
        super(code);
    }

    public static ParameterException exception(String code) {
        return new ParameterException(code);
    }
}
