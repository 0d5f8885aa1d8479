/*
 * Asks the email service to send a message, giving an email configuration id, a recipient string,
 * an EmailSendEnum value, a subject and content.
 */
package com.crm.rely.backend.core.entity.system.email;

import com.crm.rely.backend.core.constant.EmailSendEnum;

import lombok.Data;

/**
 * 发往邮件服务的邮件, 邮件服务在 callbackMq 队列回复
 */
@Data
public class SysEmailSendEntity {
    private Long emailConfigId;

    private String users;

    private EmailSendEnum emailSendEnum;

    private String subject;

    private String content;

    private String callbackMq;
}
