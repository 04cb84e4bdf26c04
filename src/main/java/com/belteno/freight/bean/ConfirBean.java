/*
 * Holds the price terms of one dispatch order for a confirmation screen as plain fields with
 * getters, with no checks or arithmetic between them. The tonnage terms come in pairs, an allowed
 * value with its unit price for shortage and another pair for excess, and the money terms are
 * deductions, prepayments, fees and insurance figures kept side by side.
 */
package com.belteno.freight.bean;

/**
 * Trucking price confirmation (/order/v1/trucking/get/price) shown before signing the agreement.
 */
public class ConfirBean {

    /**
     * Settlement class, flag and way are int codes whose values are not named in this class; an
     * unset one reads 0.
     */
    public int truckingSettlementClass;//结算类别
    /**
     * The deficit pair and the rise pair each join an allowed value to a unit price, and this
     * class never measures a load against them.
     */
    public double truckingDeficitValue;//亏吨允许值
    public double truckingDeficitUnitprice;//亏吨扣款单价
    public double truckingRiseValue;//涨吨允许值
    public double truckingRiseUnitprice;//涨吨单价
    public int truckingSettlementFlag;//结算依据
    /**
     * Times stay strings exactly as received, so any parsing or formatting happens in the reader.
     */
    public String truckingLoadTime;//装货时间
    public String truckingUnloadTime;//卸货时间
    /**
     * Money values are double, so sums can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, which display code has to round.
     */
    public double truckingDamageDeduct;//货损扣款
    public double truckingOverdueDeduct;//逾期扣款
    public double truckingOtherDeduct;//其他扣款
    public String truckingCode;//派车单号
    public String truckingUnloadAddress;//卸货地址
    public String truckingLoadAddress;//装货地址
    public int truckingSettlementWay;//结算方式
    public double truckingFreightTotal;//运费总量
    public double truckingSettlementUnitprice;//结算单价
    public double truckingAdvanceCard;//预付油卡
    public double truckingAdvanceCash;//预付现金
    public double truckingManagementAmt;//管理费
    /**
     * The free-text description explains truckingOtherAmt on the next line, and the two are read
     * as a pair.
     */
    public String truckingOtherAmtDesc;//其他费用说明
    public double truckingOtherAmt;//其他费用
    public double orderPremiumAmt;//保费
    public double orderInsuredAmt;//投保金额

    public int getTruckingSettlementClass() {
        return truckingSettlementClass;
    }

    public double getTruckingDeficitValue() {
        return truckingDeficitValue;
    }

    public double getTruckingDeficitUnitprice() {
        return truckingDeficitUnitprice;
    }

    public double getTruckingRiseValue() {
        return truckingRiseValue;
    }

    public double getTruckingRiseUnitprice() {
        return truckingRiseUnitprice;
    }

    public int getTruckingSettlementFlag() {
        return truckingSettlementFlag;
    }

    public String getTruckingLoadTime() {
        return truckingLoadTime;
    }

    public String getTruckingUnloadTime() {
        return truckingUnloadTime;
    }

    public double getTruckingDamageDeduct() {
        return truckingDamageDeduct;
    }

    public double getTruckingOverdueDeduct() {
        return truckingOverdueDeduct;
    }

    public double getTruckingOtherDeduct() {
        return truckingOtherDeduct;
    }

    public String getTruckingCode() {
        return truckingCode;
    }

    public String getTruckingUnloadAddress() {
        return truckingUnloadAddress;
    }

    public String getTruckingLoadAddress() {
        return truckingLoadAddress;
    }

    public int getTruckingSettlementWay() {
        return truckingSettlementWay;
    }

    public double getTruckingFreightTotal() {
        return truckingFreightTotal;
    }

    public double getTruckingSettlementUnitprice() {
        return truckingSettlementUnitprice;
    }

    public double getTruckingAdvanceCard() {
        return truckingAdvanceCard;
    }

    public double getTruckingAdvanceCash() {
        return truckingAdvanceCash;
    }

    public double getTruckingManagementAmt() {
        return truckingManagementAmt;
    }

    public String getTruckingOtherAmtDesc() {
        return truckingOtherAmtDesc;
    }

    public double getTruckingOtherAmt() {
        return truckingOtherAmt;
    }

    public double getOrderPremiumAmt() {
        return orderPremiumAmt;
    }

    public double getOrderInsuredAmt() {
        return orderInsuredAmt;
    }
}
