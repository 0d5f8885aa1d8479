/*
 * Returns a named symbol group used by group leverage rules. Its symbols come both as plain names
 * and as detail rows that carry each symbol's id.
 */
package com.crm.rely.backend.core.dto.risk.group.leverage.symbol;

import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailDto;

import java.util.List;

import lombok.Data;

/**
 * 杠杆品种组
 */
@Data
public class RiskGroupLeverageSymbolDto {
    private Long id;

    private String name;

    private List<String> symbols;

    private List<RiskGroupLeverageSymbolDetailDto> details;
}
