/*
 * Carries one membership purchase order: the plan, the payment channel, the price in cents, the
 * days it grants and its payment state, with constants for the accepted codes. A new instance
 * starts as a pending, monthly, WeChat order with empty prepay and transaction IDs and zero
 * timestamps. The setters store any value without checking it against those constants, so keeping
 * plan, days and amount consistent is left to the caller.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 会员订单实体类。
 * <p>
 * 记录充值订单信息，支持支付宝/微信。
 */
public class MemberOrderEntity implements Serializable {

    /** 订单支付状态：待支付 */
    public static final String STATUS_PENDING = "pending";
    /** 订单支付状态：已支付 */
    public static final String STATUS_PAID = "paid";
    /** 订单支付状态：已关闭 */
    public static final String STATUS_CLOSED = "closed";
    /** 订单支付状态：已退款 */
    public static final String STATUS_REFUNDED = "refunded";
    /** 套餐类型：月 */
    public static final String PLAN_MONTH = "month";
    /** 套餐类型：季度 */
    public static final String PLAN_QUARTER = "quarter";
    /** 套餐类型：年 */
    public static final String PLAN_YEAR = "year";
    /** 支付渠道：微信 */
    public static final String PAY_CHANNEL_WECHAT = "wechat";
    /** 支付渠道：支付宝 */
    public static final String PAY_CHANNEL_ALIPAY = "alipay";

    /** 主键ID */
    private long id;

    /** 订单号 */
    private String orderNo;

    /** 用户ID */
    private String userId = "default_user";

    /** 套餐类型: month=月, quarter=季度, year=年 */
    private String planType = PLAN_MONTH;

    /** 支付渠道: wechat=微信, alipay=支付宝 */
    private String payChannel = PAY_CHANNEL_WECHAT;

    /** 订单状态: pending=待支付, paid=已支付, closed=已关闭, refunded=已退款 */
    private String status = STATUS_PENDING;

    /** 订单金额（分） */
    private long amountCent;

    /** 开通天数 */
    private int durationDays;

    /** 创建时间戳 */
    private long createTime;

    /** 支付完成时间戳 */
    private long payTime;

    /** 第三方预支付ID */
    private String prepayId = "";

    /** 第三方交易流水号 */
    private String transactionId = "";

    // ===== Getter/Setter =====

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getOrderNo() { return orderNo; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getPlanType() { return planType; }

    public void setPlanType(String planType) { this.planType = planType; }

    public String getPayChannel() { return payChannel; }

    public void setPayChannel(String payChannel) { this.payChannel = payChannel; }

    public String getStatus() { return status; }

    /**
     * Takes any text; the class names only the four STATUS_ codes, so code comparing against those
     * constants only matches if one of them was stored exactly.
     */
    public void setStatus(String status) { this.status = status; }

    public long getAmountCent() { return amountCent; }

    /**
     * Whole cents as a long, so 1800 means 18.00 in the currency unit and amounts avoid
     * floating-point rounding.
     */
    public void setAmountCent(long amountCent) { this.amountCent = amountCent; }

    public int getDurationDays() { return durationDays; }

    /**
     * Stays 0 until set and is not derived from planType, so a year plan and its day count have to
     * be set separately.
     */
    public void setDurationDays(int durationDays) { this.durationDays = durationDays; }

    public long getCreateTime() { return createTime; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getPayTime() { return payTime; }

    /**
     * Left at 0, the field default, for an order that has not been paid.
     */
    public void setPayTime(long payTime) { this.payTime = payTime; }

    public String getPrepayId() { return prepayId; }

    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }

    public String getTransactionId() { return transactionId; }

    /**
     * Defaults to an empty string rather than null, like prepayId, so reads before payment need no
     * null check.
     */
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
}
