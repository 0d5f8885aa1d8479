/*
 * Returns a named symbol group for symbol leverage. Its symbols come as plain names and as detail
 * rows holding each symbol's id and two leverage values.
 */
package com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol;

import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailDto;

import java.util.List;

import lombok.Data;

/**
 * 风控品种杠杆品种组
 */
@Data
public class RiskSymbolLeverageSymbolDto {
    private Long id;

    private String name;

    private List<String> symbols;

    private List<RiskSymbolLeverageSymbolDetailDto> details;
}
