package com.crm.rely.backend.core.constant;

public class Constants {
    /**
     * MT 管理端 待处理
     */
    public static final Integer MANAGER_PENDING_STATUS = 1;

    /**
     * MT 管理端 已完成
     */
    public static final Integer MANAGER_COMPLETED_STATUS = 2;
}
