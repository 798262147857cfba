package com.gd.beapulse.data.entity;

/**
 * 支持标签的实体接口。
 */
public interface Taggable {
    /** 设置数据库 ID */
    void setId(long id);

    /** 获取数据库 ID */
    long getId();

    /** 获取标签 */
    String getTag();
}
