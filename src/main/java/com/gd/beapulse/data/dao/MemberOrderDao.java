/*
 * Declares the operations on member orders: adding one, setting an order's status, transaction id
 * and pay time by its orderNo, and per-user lookups.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.MemberOrderEntity;

import java.util.List;

/**
 * Member orders, keyed by orderNo.
 */
public interface MemberOrderDao {

    void insert(MemberOrderEntity order);

    void updateStatus(String orderNo, String status, String transactionId, long payTime);

    void closePending(String userId);

    MemberOrderEntity getByOrderNo(String orderNo);

    MemberOrderEntity getLatestPending(String userId);

    List<MemberOrderEntity> getOrdersByUser(String userId);
}
