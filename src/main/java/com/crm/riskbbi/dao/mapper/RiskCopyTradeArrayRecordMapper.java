/*
 * Declares paged queries over copy trade array records plus lookups by copy trade and order, by
 * order and server, and by status, array id and a set of orders.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeArrayRecordNewOrderView;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeArrayRecordView;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RiskCopyTradeArrayRecordMapper {
    Integer countList(RiskCopyTradeArrayRecordSearchPageEntity entity);

    List<RiskCopyTradeArrayRecordView> pageList(RiskCopyTradeArrayRecordSearchPageEntity entity);

    /**
     * Returns a list, so one copy trade and order pair may match several records.
     */
    List<RiskCopyTradeArrayRecordView> getByCopyTradeAndOrder(RiskCopyTradeArrayRecordAddEntity entity);

    RiskCopyTradeArrayRecordView getByOrder(@Param("order") Long order, @Param("fromServer") String fromServer);

    List<RiskCopyTradeArrayRecordNewOrderView> getAllByCopyTradeArrayIdAndOrderIn(@Param("status") Integer status, @Param("copyTradeArrayId") Long copyTradeArrayId, @Param("orders") List<Long> orders);
}
