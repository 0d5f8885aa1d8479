/*
 * Request body for updating a named symbol group by id, carrying the group's new name and its list
 * of symbol entries.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.symbol;

import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailSaveEntity;

import java.util.List;

import lombok.Data;

@Data
public class RiskGroupLeverageSymbolUpdateEntity {
    private Long id;

    private String name;

    private List<RiskGroupLeverageSymbolDetailSaveEntity> symbols;
}
