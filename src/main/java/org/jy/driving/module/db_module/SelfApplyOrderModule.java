/*
 * Read-only holder for one of the user's registration orders, with getters only. The numeric id,
 * not the orderId text, is the key sent back to cancel, continue paying or refund. payStatus and
 * payType are bare integer codes.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：我的报名订单列表的实体bean
 */
public class SelfApplyOrderModule extends CommonModule {

    /**
     * id : 订单主键，取消/继续支付/退款时回传
     * orderId : 订单号
     * classTypeName : 班型名称
     * classTypePrice : 班型价格
     * yardName : 训练场名称
     * totalFee : 支付金额
     * payStatus : 1-未支付 2-已支付 3-已报名 4-已退款
     * payType : 1-预付定金 2-全款
     */

    private int id;
    private String orderId;
    private String classTypeName;
    /**
     * Prices and the paid amount are kept as text, so any sum or comparison needs parsing first.
     */
    private String classTypePrice;
    private String yardName;
    private String totalFee;
    private int payStatus;
    private int payType;

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public String getClassTypePrice() {
        return classTypePrice;
    }

    public String getYardName() {
        return yardName;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }
}
