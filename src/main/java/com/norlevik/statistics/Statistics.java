package com.norlevik.statistics;

/**
 * 统计接口
 */
public interface Statistics {
}
