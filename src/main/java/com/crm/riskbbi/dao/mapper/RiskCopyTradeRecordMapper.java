/*
 * Declares paged queries over copy trade records and single-record lookups by copy trade and
 * order, or by order and server.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeRecordView;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RiskCopyTradeRecordMapper {
    Integer countList(RiskCopyTradeRecordSearchPageEntity entity);

    List<RiskCopyTradeRecordView> pageList(RiskCopyTradeRecordSearchPageEntity entity);

    /**
     * Returns one view, unlike the array record variant which returns a list.
     */
    RiskCopyTradeRecordView getByCopyTradeAndOrder(RiskCopyTradeRecordAddEntity entity);

    RiskCopyTradeRecordView getByOrder(@Param("order") Long order, @Param("fromServer") String fromServer);
}
