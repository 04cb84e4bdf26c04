/*
 * Carries an order rule as settings read only through getters: times are strings, flags and user
 * IDs are ints, and amounts and thresholds are doubles. There are no setters, so values reach an
 * instance only by assignment to its public fields. Implementing Serializable lets an instance be
 * written and read with standard Java serialization.
 */
package com.belteno.freight.bean;

import java.io.Serializable;

public class TmsOrderRule implements Serializable {
    /**
     * Primitive fields default to 0 or 0.0, so an amount or flag that was never set reads the same
     * as an explicit zero.
     */
    public double advanceChargeAmount;//预支手续费
    public String beginTime;//开始时间
    public int changeCarTitleAble;//企业换抬头模式
    public double confirmDeficitValue;//交接时缺斤值
    public double confirmUpTonsValue;//交接时涨吨值
    public String createTime;//创建时间
    public int createUserId;//创建人ID
    public double deficitCutPrice;//缺斤扣款
    public int deficitEnable;//是否允许缺斤
    public int displayAmountEnable;//是否显示金额明细
    public int driverFreightRule;//司机运费取值规则
    public int enclosureEnable;//运费附件设置
    public String endTime;//结束时间
    /**
     * This flag, like payInAdvanceEnable, is typed double, so callers receive and compare it as a
     * double rather than an int.
     */
    public double isNumberUploadEnable;//是否需上传编号
    public double payInAdvanceAmount;//预支款项金额
    public double payInAdvanceEnable;//是否收取预支款项费用
    public int payInAdvanceExamine;//预支款项审核
    public int payInAdvanceExamineType;//预支款项审核方式
    public double pickUnloadGoodsRange;//装卸货物范围
    public int updateUserId;//修改人ID

    public double getAdvanceChargeAmount() {
        return advanceChargeAmount;
    }

    /**
     * Returns "" when the time string is null. No parsing happens here, so the format is whatever
     * was stored.
     */
    public String getBeginTime() {
        return beginTime == null ? "" : beginTime;
    }

    public int getChangeCarTitleAble() {
        return changeCarTitleAble;
    }

    public double getConfirmDeficitValue() {
        return confirmDeficitValue;
    }

    public double getConfirmUpTonsValue() {
        return confirmUpTonsValue;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public double getDeficitCutPrice() {
        return deficitCutPrice;
    }

    public int getDeficitEnable() {
        return deficitEnable;
    }

    public int getDisplayAmountEnable() {
        return displayAmountEnable;
    }

    public int getDriverFreightRule() {
        return driverFreightRule;
    }

    public int getEnclosureEnable() {
        return enclosureEnable;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public double getIsNumberUploadEnable() {
        return isNumberUploadEnable;
    }

    public double getPayInAdvanceAmount() {
        return payInAdvanceAmount;
    }

    public double getPayInAdvanceEnable() {
        return payInAdvanceEnable;
    }

    public int getPayInAdvanceExamine() {
        return payInAdvanceExamine;
    }

    public int getPayInAdvanceExamineType() {
        return payInAdvanceExamineType;
    }

    public double getPickUnloadGoodsRange() {
        return pickUnloadGoodsRange;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }
}
