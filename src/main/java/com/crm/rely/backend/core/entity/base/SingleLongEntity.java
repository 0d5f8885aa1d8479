/*
 * Wraps a single Long id.
 */
package com.crm.rely.backend.core.entity.base;

import lombok.Data;

@Data
public class SingleLongEntity {
    private Long id;
}
