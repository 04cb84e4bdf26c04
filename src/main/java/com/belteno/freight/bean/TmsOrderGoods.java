/*
 * Holds one goods line of a freight order as a plain data object with public fields and accessors.
 * Each String getter and setter turns null into an empty string. The Integer and Double accessors
 * pass null through unchanged, so a numeric value stays null until something sets it. Because the
 * fields are public, code that assigns them directly skips the setters' null handling, but the
 * String getters still return "" when the value is read.
 */
package com.belteno.freight.bean;

/**
 * Boxed Integer and Double fields keep an unset value (null) distinct from an explicit zero, which
 * primitive fields could not do.
 */
public class TmsOrderGoods {

    public String businessTypeName;//业务类型名称
    /**
     * This and the other Integer and Double fields default to null. Reading one into an int or
     * double without a null check throws NullPointerException on unboxing.
     */
    public Integer goodsClass;//货物等级
    public String goodsClassName;//货物等级名称
    public String goodsDesc;//货物备注
    public Double goodsGrossWeight;//货物毛重
    public String goodsName;//货物名称
    public Double goodsNetWeight;//货物净重
    public Integer goodsQty;//货物数量
    public Double goodsSettlementQty;//结算数量
    public String goodsSettlementUnit;//结算单位
    public Integer goodsStatus;//物品状态
    public String goodsTypeName;//货物类型名称
    public Integer goodsUnitType;//货物单位类型
    public Double goodsVolume;//货物体积
    public Double goodsWaitQty;//货物待运量
    public Integer groupId;
    public String motBusinessTypeCode;//业务类型代码
    public Integer motGoodsTypeCode;//货物类型代码
    public String orderCalculateWay;//计价方式
    public String orderCode;//订单编号
    public Integer orderGoodsId;//订单货物ID
    public String orderDesc;//订单描述
    public Integer orderId;//订单ID

    /**
     * Returns "" instead of null, even when null was assigned straight to the public field. The
     * other String getters follow the same rule.
     */
    public String getBusinessTypeName() {
        return businessTypeName == null ? "" : businessTypeName;
    }

    public Integer getGoodsClass() {
        return goodsClass;
    }

    public String getGoodsClassName() {
        return goodsClassName == null ? "" : goodsClassName;
    }

    public String getGoodsDesc() {
        return goodsDesc == null ? "" : goodsDesc;
    }

    /**
     * Returned as stored. Gross and net weight are set independently, and no calculation in this
     * class relates one to the other.
     */
    public Double getGoodsGrossWeight() {
        return goodsGrossWeight;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public Double getGoodsNetWeight() {
        return goodsNetWeight;
    }

    public Integer getGoodsQty() {
        return goodsQty;
    }

    /**
     * Unlike the Integer goodsQty, the settlement quantity is a Double, so it can hold a
     * fractional amount. Its unit is kept separately in goodsSettlementUnit.
     */
    public Double getGoodsSettlementQty() {
        return goodsSettlementQty;
    }

    public String getGoodsSettlementUnit() {
        return goodsSettlementUnit == null ? "" : goodsSettlementUnit;
    }

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public String getGoodsTypeName() {
        return goodsTypeName == null ? "" : goodsTypeName;
    }

    public Integer getGoodsUnitType() {
        return goodsUnitType;
    }

    public Double getGoodsVolume() {
        return goodsVolume;
    }

    /**
     * Returned as stored, null included. Nothing here derives it from goodsQty or
     * goodsSettlementQty.
     */
    public Double getGoodsWaitQty() {
        return goodsWaitQty;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getMotBusinessTypeCode() {
        return motBusinessTypeCode == null ? "" : motBusinessTypeCode;
    }

    public Integer getMotGoodsTypeCode() {
        return motGoodsTypeCode;
    }

    public String getOrderCalculateWay() {
        return orderCalculateWay == null ? "" : orderCalculateWay;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public String getOrderDesc() {
        return orderDesc == null ? "" : orderDesc;
    }

    public Integer getOrderGoodsId() {
        return orderGoodsId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    /**
     * Replaces null with "", so after setBusinessTypeName(null) the field holds "" and the getter
     * returns "". Every other String setter in this class does the same.
     */
    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName == null ? "" : businessTypeName;
    }

    /**
     * Integer and Double setters store null as given, so a later getter call can return null.
     */
    public void setGoodsClass(Integer goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName == null ? "" : goodsClassName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc == null ? "" : goodsDesc;
    }

    public void setGoodsGrossWeight(Double goodsGrossWeight) {
        this.goodsGrossWeight = goodsGrossWeight;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName == null ? "" : goodsName;
    }

    public void setGoodsNetWeight(Double goodsNetWeight) {
        this.goodsNetWeight = goodsNetWeight;
    }

    public void setGoodsQty(Integer goodsQty) {
        this.goodsQty = goodsQty;
    }

    public void setGoodsSettlementQty(Double goodsSettlementQty) {
        this.goodsSettlementQty = goodsSettlementQty;
    }

    public void setGoodsSettlementUnit(String goodsSettlementUnit) {
        this.goodsSettlementUnit = goodsSettlementUnit == null ? "" : goodsSettlementUnit;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName == null ? "" : goodsTypeName;
    }

    public void setGoodsUnitType(Integer goodsUnitType) {
        this.goodsUnitType = goodsUnitType;
    }

    public void setGoodsVolume(Double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public void setGoodsWaitQty(Double goodsWaitQty) {
        this.goodsWaitQty = goodsWaitQty;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setMotBusinessTypeCode(String motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode == null ? "" : motBusinessTypeCode;
    }

    public void setMotGoodsTypeCode(Integer motGoodsTypeCode) {
        this.motGoodsTypeCode = motGoodsTypeCode;
    }

    public void setOrderCalculateWay(String orderCalculateWay) {
        this.orderCalculateWay = orderCalculateWay == null ? "" : orderCalculateWay;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc == null ? "" : orderDesc;
    }

    public void setOrderGoodsId(Integer orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
