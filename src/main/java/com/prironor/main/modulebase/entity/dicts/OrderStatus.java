package com.prironor.main.modulebase.entity.dicts;

/**
 * 运单状态; 类名作传递运单号的 Intent 键
 */
public class OrderStatus {
}
