/*
 * Edits a leverage symbol group by id, sending the new name and the detail list in the add
 * request's shape.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailSaveEntity;

import java.util.List;

import lombok.Data;

/**
 * 修改风控品种杠杆品种组
 */
@Data
public class RiskSymbolLeverageSymbolUpdateEntity {
    private Long id;

    private String name;

    private List<RiskSymbolLeverageSymbolDetailSaveEntity> symbols;
}
