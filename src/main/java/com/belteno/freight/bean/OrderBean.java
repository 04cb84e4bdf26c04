/*
 * Holds one waybill as fields with getters and no logic, read by several screens. Its data falls
 * into groups: identity and status, the load and unload sides of the route, money and payment,
 * card numbers, completion records and time stamps, then a nested plan rule and goods list. The
 * load and unload sides mirror each other field for field: contact, province, city, district name,
 * district code, address, longitude and latitude.
 */
package com.belteno.freight.bean;

import java.util.List;

/**
 * One waybill (tmsShipping) as the waybill lists, details, sign and push screens read it.
 */
public class OrderBean {

    public int shippingId;//运单ID
    public String shippingCode;//运单号
    public String orderCode;//计划单号
    /**
     * Status and the two source fields are int codes whose values are not named in this class; an
     * unset one reads 0.
     */
    public int shippingStatus;//运单状态
    public int orderSource;//订单来源
    public int orderSourceType;//来源类型
    /**
     * A reply without this field leaves it at 0, so under the greater-than-zero rule that waybill
     * reads as not yet rated.
     */
    public int appraisalDriverId;//评价ID，大于0已评价
    public String groupCompany;//企业名称
    public String shippingCarCode;//车牌号
    public String shippingDriverName;//司机姓名
    public String shippingLoadContacter;//发货人
    public String shippingLoadProvince;//装货省
    public String shippingLoadCity;//装货市
    /**
     * The district comes twice: a name for display and an int code beside it.
     */
    public String shippingLoadAreaName;//装货区县
    public int shippingLoadArea;//装货区县编码
    public String shippingLoadAddress;//装货地址
    /**
     * Unset coordinates read 0.0, the same as a real zero, so the value alone cannot show whether
     * a position was sent.
     */
    public double shippingLoadLon;//装货经度
    public double shippingLoadLat;//装货纬度
    public String shippingUnloadContacter;//收货人
    public String shippingUnloadProvince;//卸货省
    public String shippingUnloadCity;//卸货市
    public String shippingUnloadAreaName;//卸货区县
    public int shippingUnloadArea;//卸货区县编码
    public String shippingUnloadAddress;//卸货地址
    public double shippingUnloadLon;//卸货经度
    public double shippingUnloadLat;//卸货纬度
    /**
     * All money fields are double, so summing them can show binary rounding, for example 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    public double shippingSettlementUnitprice;//运费单价
    public double shippingFreightTotal;//配送量
    /**
     * Payable and final amounts are held apart; this class does not derive one from the other or
     * from the deductions.
     */
    public double shippingPayableAmt;//应付运费
    public double shippingFinalAmt;//实付运费
    public double shippingOtherDeduct;//扣款
    public double shippingAdvanceAmt;//预付款
    public double shippingPremiumAmt;//保费
    public double logisticsInfoPrice;//信息费
    /**
     * Only the value 1 is named by its comment; any other way code has no meaning defined here.
     */
    public int shippingDeficitWay;//亏吨方式 1比例
    public double shippingDeficitValue;//亏吨允许值
    public double shippingDeficitUnitprice;//亏吨扣款单价
    public double shippingRiseValue;//涨吨允许值
    public double shippingRiseUnitprice;//涨吨单价
    public String shippingOtherAmtDesc;//备注
    /**
     * 1 and 2 are the two payees named in the comment; 0 is what an unset field reads and matches
     * neither.
     */
    public int shippingPaySource;//收款方 1本人 2车队长
    public String shippingPayUserName;//收款人
    /**
     * Unlike the other amounts this one is typed Object, so a reader must test its runtime type
     * before using it as a number.
     */
    public Object shippingCardAmt;//油气卡金额
    /**
     * Only the value 1 is named for this flag.
     */
    public int oilOrGas;//1油卡
    public String oilGasCardNo;//油气卡号
    public double shippingManagementAmt;//ETC金额
    public String etcCardNo;//ETC卡号
    public double shippingCashAmt;//现金
    /**
     * With int defaults, a missing flag reads 0 and so does not count as the named value 1.
     */
    public int driverInsureEnable;//司机投保 1是
    /**
     * Load and unload totals are separate doubles; any shortage or excess against the deficit and
     * rise allowances is left to the reader.
     */
    public double finishLoadTotal;//提货量
    public double finishUnloadTotal;//卸货量
    /**
     * Bill fields hold several references in one string, so "a.jpg,b.jpg" yields two pictures once
     * split on commas.
     */
    public String finishLoadBill;//提货单图片，逗号分隔
    public String finishLoadImage;//提货现场图片
    public String finishLoadBoundNo;//提货单号
    public String finishUnloadBill;//卸货单图片，逗号分隔
    public String finishUnloadImage;//卸货现场图片
    public String finishUnloadBoundNo;//卸货单号
    /**
     * Every time stamp is a string as received, left unparsed, and stays null if the reply omits
     * it.
     */
    public String createTime;//派单时间
    public String finishLoadTime;//提货时间
    public String finishUnloadTime;//卸货时间
    public String finishSignTime;//签收时间
    public String financeConfirmTime;//财务审核时间
    public String updateTime;//结算时间
    /**
     * The same TmsOrderRule type is used by TmsOrder, so a plan and its waybills share one rule
     * shape.
     */
    public TmsOrderRule tmsOrderRule;//计划规则
    /**
     * The goods list is null when absent, and as a list it can hold several goods, each with a
     * name and a settlement unit.
     */
    public List<TmsShippingGoodsListBean> tmsShippingGoodsList;//货物

    public int getShippingId() {
        return shippingId;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public int getOrderSourceType() {
        return orderSourceType;
    }

    public int getAppraisalDriverId() {
        return appraisalDriverId;
    }

    public String getGroupCompany() {
        return groupCompany;
    }

    public String getShippingCarCode() {
        return shippingCarCode;
    }

    public String getShippingDriverName() {
        return shippingDriverName;
    }

    public String getShippingLoadContacter() {
        return shippingLoadContacter;
    }

    public String getShippingLoadProvince() {
        return shippingLoadProvince;
    }

    public String getShippingLoadCity() {
        return shippingLoadCity;
    }

    public String getShippingLoadAreaName() {
        return shippingLoadAreaName;
    }

    public int getShippingLoadArea() {
        return shippingLoadArea;
    }

    public String getShippingLoadAddress() {
        return shippingLoadAddress;
    }

    public double getShippingLoadLon() {
        return shippingLoadLon;
    }

    public double getShippingLoadLat() {
        return shippingLoadLat;
    }

    public String getShippingUnloadContacter() {
        return shippingUnloadContacter;
    }

    public String getShippingUnloadProvince() {
        return shippingUnloadProvince;
    }

    public String getShippingUnloadCity() {
        return shippingUnloadCity;
    }

    public String getShippingUnloadAreaName() {
        return shippingUnloadAreaName;
    }

    public int getShippingUnloadArea() {
        return shippingUnloadArea;
    }

    public String getShippingUnloadAddress() {
        return shippingUnloadAddress;
    }

    public double getShippingUnloadLon() {
        return shippingUnloadLon;
    }

    public double getShippingUnloadLat() {
        return shippingUnloadLat;
    }

    public double getShippingSettlementUnitprice() {
        return shippingSettlementUnitprice;
    }

    public double getShippingFreightTotal() {
        return shippingFreightTotal;
    }

    public double getShippingPayableAmt() {
        return shippingPayableAmt;
    }

    public double getShippingFinalAmt() {
        return shippingFinalAmt;
    }

    public double getShippingOtherDeduct() {
        return shippingOtherDeduct;
    }

    public double getShippingAdvanceAmt() {
        return shippingAdvanceAmt;
    }

    public double getShippingPremiumAmt() {
        return shippingPremiumAmt;
    }

    public double getLogisticsInfoPrice() {
        return logisticsInfoPrice;
    }

    public int getShippingDeficitWay() {
        return shippingDeficitWay;
    }

    public double getShippingDeficitValue() {
        return shippingDeficitValue;
    }

    public double getShippingDeficitUnitprice() {
        return shippingDeficitUnitprice;
    }

    public double getShippingRiseValue() {
        return shippingRiseValue;
    }

    public double getShippingRiseUnitprice() {
        return shippingRiseUnitprice;
    }

    public String getShippingOtherAmtDesc() {
        return shippingOtherAmtDesc;
    }

    public int getShippingPaySource() {
        return shippingPaySource;
    }

    public String getShippingPayUserName() {
        return shippingPayUserName;
    }

    public Object getShippingCardAmt() {
        return shippingCardAmt;
    }

    public int getOilOrGas() {
        return oilOrGas;
    }

    public String getOilGasCardNo() {
        return oilGasCardNo;
    }

    public double getShippingManagementAmt() {
        return shippingManagementAmt;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public double getShippingCashAmt() {
        return shippingCashAmt;
    }

    public int getDriverInsureEnable() {
        return driverInsureEnable;
    }

    public double getFinishLoadTotal() {
        return finishLoadTotal;
    }

    public double getFinishUnloadTotal() {
        return finishUnloadTotal;
    }

    public String getFinishLoadBill() {
        return finishLoadBill;
    }

    public String getFinishLoadImage() {
        return finishLoadImage;
    }

    public String getFinishLoadBoundNo() {
        return finishLoadBoundNo;
    }

    public String getFinishUnloadBill() {
        return finishUnloadBill;
    }

    public String getFinishUnloadImage() {
        return finishUnloadImage;
    }

    public String getFinishUnloadBoundNo() {
        return finishUnloadBoundNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishLoadTime() {
        return finishLoadTime;
    }

    public String getFinishUnloadTime() {
        return finishUnloadTime;
    }

    public String getFinishSignTime() {
        return finishSignTime;
    }

    public String getFinanceConfirmTime() {
        return financeConfirmTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public TmsOrderRule getTmsOrderRule() {
        return tmsOrderRule;
    }

    public List<TmsShippingGoodsListBean> getTmsShippingGoodsList() {
        return tmsShippingGoodsList;
    }

    /**
     * Goods records here use their own nested type, distinct from the TmsOrderGoods used by
     * TmsOrder.
     */
    public static class TmsShippingGoodsListBean {

        public String goodsName;//货物名称
        /**
         * The settlement unit is a free string, so readers show it as given rather than mapping a
         * code.
         */
        public String goodsSettlementUnit;//结算单位

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSettlementUnit() {
            return goodsSettlementUnit;
        }
    }
}
