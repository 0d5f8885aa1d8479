/*
 * Spring service that serializes an email entity to a JSON string with fastjson and sends it
 * through the injected JmsTemplate.
 */
package com.crm.rely.backend.service;

import com.alibaba.fastjson.JSON;
import com.crm.rely.backend.core.entity.system.email.SysEmailSendEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Service;

/**
 * 把邮件以 JSON 消息交给 CRM 邮件服务的队列
 */
@Service
public class EmailService {
    @Autowired
    private JmsTemplate jmsTemplate;

    /**
     * The queue name comes from the property crm.email.queue and falls back to SYS_EMAIL_SEND when
     * that property is unset.
     */
    @Value("${crm.email.queue:SYS_EMAIL_SEND}")
    private String queue;

    public void sendEmail(SysEmailSendEntity entity) {
        jmsTemplate.convertAndSend(queue, JSON.toJSONString(entity));
    }
}
