/*
 * Plain holder of one appraisal, with one getter per field and no logic; fields a reply leaves out
 * keep Java defaults, null for strings and 0 or 0.0 for numbers.
 */
package com.belteno.freight.bean;

/**
 * One appraisal record (driver or group appraisal) as the comment lists and details read it.
 */
public class CommentBean {

    /**
     * Since an unset int reads 0, an id of 0 cannot be told apart from a missing one.
     */
    public int appraisalDriverId;//评价ID
    public String userName;//评价人
    public String createTime;//评价时间
    public String orderCode;//计划单号
    public String shippingCode;//运单号
    public String shippingLoadAddress;//装货地址
    public String shippingUnloadAddress;//卸货地址
    public String appraisalDriverDesc;//司机评价内容
    /**
     * Star fields are float so that a rating such as 4.5 keeps its fraction.
     */
    public float appraisalDriverStar;//司机评价星级
    public String appraisalGroupDesc;//企业评价内容
    /**
     * The three group-side star ratings are kept apart from appraisalDriverStar, and nothing here
     * combines them into one score.
     */
    public float appraisalTransitTime;//运输时效星级
    public float appraisalTransitSafe;//运输安全星级
    public float appraisalServiceAttitude;//服务态度星级
    /**
     * With commas as separators, "a.jpg,b.jpg" holds two pictures and a value with no comma holds
     * one.
     */
    public String appraisalImg;//评价图片，逗号分隔

    public int getAppraisalDriverId() {
        return appraisalDriverId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingLoadAddress() {
        return shippingLoadAddress;
    }

    public String getShippingUnloadAddress() {
        return shippingUnloadAddress;
    }

    public String getAppraisalDriverDesc() {
        return appraisalDriverDesc;
    }

    public float getAppraisalDriverStar() {
        return appraisalDriverStar;
    }

    public String getAppraisalGroupDesc() {
        return appraisalGroupDesc;
    }

    public float getAppraisalTransitTime() {
        return appraisalTransitTime;
    }

    public float getAppraisalTransitSafe() {
        return appraisalTransitSafe;
    }

    public float getAppraisalServiceAttitude() {
        return appraisalServiceAttitude;
    }

    public String getAppraisalImg() {
        return appraisalImg;
    }
}
