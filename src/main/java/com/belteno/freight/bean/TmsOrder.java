/*
 * Holds one transport plan as fields with getters and no logic. Its route fields mirror
 * OrderBean's under other names, for example loadProvinceName here against shippingLoadProvince
 * there, and its plan rule uses the same TmsOrderRule type.
 */
package com.belteno.freight.bean;

import java.util.List;

/**
 * One transport plan (/order/v1/order/getByOrderCode) that a driver grabs or a captain dispatches.
 */
public class TmsOrder {

    public int orderId;//计划ID
    public String orderCode;//计划单号
    /**
     * groupId is the int key of the enterprise whose name is groupCompany; unset, it reads 0.
     */
    public int groupId;//企业ID
    public String groupCompany;//企业名称
    public String orderLoadContacter;//发货人
    public String loadProvinceName;//装货省
    public String loadCityName;//装货市
    public String loadAreaName;//装货区县
    public String orderLoadAddress;//装货地址
    public String orderUnloadContacter;//收货人
    public String unloadProvinceName;//卸货省
    public String unloadCityName;//卸货市
    public String unloadAreaName;//卸货区县
    /**
     * The unload side's address is named orderUnloadDetail, not orderUnloadAddress like its load
     * twin, so look it up by this name.
     */
    public String orderUnloadDetail;//卸货地址
    public double orderSettlementUnitprice;//运费单价
    /**
     * The information fee here is logisticsInfoFee, while OrderBean names its own
     * logisticsInfoPrice.
     */
    public double logisticsInfoFee;//信息费
    /**
     * Only 1 is named as enabling insurance; a missing flag reads 0.
     */
    public int insureEnable;//可投保 1是
    public double insureRate;//保险费率
    /**
     * Rate and goods value sit next to the flag, but this class computes no premium from them.
     */
    public double goodsCost;//货值
    public TmsOrderRule tmsOrderRule;//计划规则
    /**
     * Goods are held as TmsOrderGoods, a different type from OrderBean's nested goods record.
     */
    public List<TmsOrderGoods> tmsOrderGoodsList;//货物

    public int getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupCompany() {
        return groupCompany;
    }

    public String getOrderLoadContacter() {
        return orderLoadContacter;
    }

    public String getLoadProvinceName() {
        return loadProvinceName;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public String getLoadAreaName() {
        return loadAreaName;
    }

    public String getOrderLoadAddress() {
        return orderLoadAddress;
    }

    public String getOrderUnloadContacter() {
        return orderUnloadContacter;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getOrderUnloadDetail() {
        return orderUnloadDetail;
    }

    public double getOrderSettlementUnitprice() {
        return orderSettlementUnitprice;
    }

    public double getLogisticsInfoFee() {
        return logisticsInfoFee;
    }

    public int getInsureEnable() {
        return insureEnable;
    }

    public double getInsureRate() {
        return insureRate;
    }

    public double getGoodsCost() {
        return goodsCost;
    }

    public TmsOrderRule getTmsOrderRule() {
        return tmsOrderRule;
    }

    public List<TmsOrderGoods> getTmsOrderGoodsList() {
        return tmsOrderGoodsList;
    }
}
