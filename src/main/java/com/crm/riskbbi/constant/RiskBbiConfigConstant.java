package com.crm.riskbbi.constant;

public class RiskBbiConfigConstant {
    /**
     * mt4数据统计开始时间 key
     */
    public static final String BALANCE_STATISTICS_TIME_MT4 = "BALANCE_STATISTICS_TIME_MT4";

    /**
     * mt5数据统计开始时间 key
     */
    public static final String BALANCE_STATISTICS_TIME_MT5 = "BALANCE_STATISTICS_TIME_MT5";


    /**
     * 用户post订单关注列表 key
     */
    public static final String RISK_COPY_RECORD_EXIST = "risk_copy_record_exist";

    /**
     * copy 插件 sign 头部标识
     */
    public static final String COPY_HEAR = "CO";

    /**
     * copy 阵列 sign 头部标识
     */
    public static final String COPY_ARRAY_HEAR = "CAO";

}
