/*
 * Returns a named symbol group for GTC pending settings. Its symbols come as plain names and as
 * detail rows, each carrying the symbol id and gtcPending value.
 */
package com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol;

import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailDto;

import java.util.List;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组
 */
@Data
public class RiskSymbolGtcPendingSymbolDto {
    private Long id;

    private String name;

    private List<String> symbols;

    private List<RiskSymbolGtcPendingSymbolDetailDto> details;
}
