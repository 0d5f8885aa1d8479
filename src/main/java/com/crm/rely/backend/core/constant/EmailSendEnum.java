/*
 * Lists email send kinds; its one constant is RISK_BBI_RULE.
 */
package com.crm.rely.backend.core.constant;

public enum EmailSendEnum {
    RISK_BBI_RULE
}
