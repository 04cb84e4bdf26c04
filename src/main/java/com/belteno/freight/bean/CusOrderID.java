/*
 * Holds one order record as a flat set of public fields, each paired with a getter and setter that
 * only read or assign that field, with no checks or conversion. Because the fields are public,
 * code can bypass the accessors, and both routes see the same state. Implementing the picker
 * library's IPickerViewData lets a list of these objects feed a picker directly, with each entry
 * labelled by its orderCode. Values typed as Object carry no type information, so any reader must
 * check or cast them before use.
 */
package com.belteno.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Nothing here keeps fields consistent with each other. For example, orderIsInsured and
 * orderInsuredAmt are set independently, so new logic must not assume that one implies the other.
 */
public class CusOrderID implements IPickerViewData {

    /**
     * This is a primitive int, so an order whose id was never assigned reads as 0 rather than
     * null, and callers cannot tell an unset id from a genuine 0.
     */
    public int orderId;
    public String orderCode;
    /**
     * This is declared as Object rather than a date or String type, so the stored value comes back
     * untyped. A caller wanting text must test it with instanceof or use String.valueOf, which
     * turns null into the text "null".
     */
    public Object beginTime;
    public Object endTime;
    public String orderName;
    public String orderCustomer;
    public String orderDesc;
    /**
     * This is an int, not a boolean, so any integer is accepted and stored. The class gives no
     * meaning to particular values.
     */
    public int orderIsInsured;
    /**
     * These two amounts are Object, while money fields such as orderFreightTotal are double. So
     * these may read as null, while the double fields read as 0.0 when never set.
     */
    public Object orderInsuredAmt;
    public Object orderPremiumAmt;
    public int orderSettlementWay;
    public int orderSettlementClass;
    public String orderSettlementUnit;
    /**
     * A primitive double defaulting to 0.0, so an unset unit price is indistinguishable from a
     * price of zero.
     */
    public double orderSettlementUnitprice;
    public int orderCalculateWay;
    public double orderFreightTotal;
    public String orderFreightUnit;
    /**
     * Coordinates are primitive doubles defaulting to 0.0, so a point never filled in reads as
     * (0.0, 0.0) instead of absent. The load pair and the unload pair are separate fields with no
     * shared validation.
     */
    public double orderLoadLon;
    public double orderLoadLat;
    /**
     * The area is an int code with no range check, so any integer set here is returned as is.
     */
    public int orderLoadArea;
    public String orderLoadAddress;
    public double orderUnloadLon;
    public double orderUnloadLat;
    public int orderUnloadArea;
    public String orderUnloadDetail;
    /**
     * The rise and deficit settings are all Object, so a way, value or unit price must be cast
     * before any arithmetic. A missing one simply reads as null.
     */
    public Object orderRiseWay;
    public Object orderRiseValue;
    public Object orderRiseUnitprice;
    public Object orderDeficitWay;
    public Object orderDeficitValue;
    public Object orderDeficitUnitprice;
    /**
     * This is a raw int with no enum or range check here, so an unrecognised status code is stored
     * and returned unchanged.
     */
    public int orderStatus;
    /**
     * The load, unload and validity times are Strings, while beginTime, endTime and
     * orderFinishTime are Object. The two groups therefore need different handling when compared
     * or formatted.
     */
    public String orderValidTime;
    public String orderLoadTime;
    public String orderUnloadTime;
    public Object orderFinishTime;
    public int groupId;
    public int motBusinessTypeCode;
    public Object motBusinessTypeCodeName;
    public String orderLoadCompany;
    public String orderUnloadCompany;
    public String orderUnloadContacter;
    public String orderUnloadContactMobile;
    public String orderUnloadContactIdentity;
    public String orderLoadContacter;
    public String orderLoadContactMobile;
    /**
     * The three deductions are separate doubles, each defaulting to 0.0. Nothing here sums them or
     * applies them to orderFreightTotal.
     */
    public double orderOverdueDeduct;
    public double orderDamageDeduct;
    public double orderOtherDeduct;
    /**
     * The create and update times are kept as the strings given, with no parsing. The user ids
     * beside them are ints that default to 0.
     */
    public String createTime;
    public String updateTime;
    public int createUserId;
    public int updateUserId;
    /**
     * The version is Object, so no comparison or increment is possible without a cast.
     */
    public Object version;
    /**
     * The region names are Object, separate from the int area codes above. Setting orderLoadArea
     * does not fill loadAreaName or the reverse.
     */
    public Object loadProvinceName;
    public Object loadCityName;
    public Object loadAreaName;
    public Object unloadProvinceName;
    public Object unloadCityName;
    public Object unloadAreaName;
    /**
     * This is typed Object, so code that iterates it must first check and cast it to a collection
     * type.
     */
    public Object tmsOrderGoodsList;

    /**
     * The getters and setters from here on return or assign the matching field only. They add no
     * validation, copying or change notification, so writing the public field directly has the
     * same effect.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderCustomer() {
        return orderCustomer;
    }

    public void setOrderCustomer(String orderCustomer) {
        this.orderCustomer = orderCustomer;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int getOrderIsInsured() {
        return orderIsInsured;
    }

    public void setOrderIsInsured(int orderIsInsured) {
        this.orderIsInsured = orderIsInsured;
    }

    public Object getOrderInsuredAmt() {
        return orderInsuredAmt;
    }

    public void setOrderInsuredAmt(Object orderInsuredAmt) {
        this.orderInsuredAmt = orderInsuredAmt;
    }

    public Object getOrderPremiumAmt() {
        return orderPremiumAmt;
    }

    public void setOrderPremiumAmt(Object orderPremiumAmt) {
        this.orderPremiumAmt = orderPremiumAmt;
    }

    public int getOrderSettlementWay() {
        return orderSettlementWay;
    }

    public void setOrderSettlementWay(int orderSettlementWay) {
        this.orderSettlementWay = orderSettlementWay;
    }

    public int getOrderSettlementClass() {
        return orderSettlementClass;
    }

    public void setOrderSettlementClass(int orderSettlementClass) {
        this.orderSettlementClass = orderSettlementClass;
    }

    public String getOrderSettlementUnit() {
        return orderSettlementUnit;
    }

    public void setOrderSettlementUnit(String orderSettlementUnit) {
        this.orderSettlementUnit = orderSettlementUnit;
    }

    public double getOrderSettlementUnitprice() {
        return orderSettlementUnitprice;
    }

    public void setOrderSettlementUnitprice(double orderSettlementUnitprice) {
        this.orderSettlementUnitprice = orderSettlementUnitprice;
    }

    public int getOrderCalculateWay() {
        return orderCalculateWay;
    }

    public void setOrderCalculateWay(int orderCalculateWay) {
        this.orderCalculateWay = orderCalculateWay;
    }

    public double getOrderFreightTotal() {
        return orderFreightTotal;
    }

    public void setOrderFreightTotal(double orderFreightTotal) {
        this.orderFreightTotal = orderFreightTotal;
    }

    public String getOrderFreightUnit() {
        return orderFreightUnit;
    }

    public void setOrderFreightUnit(String orderFreightUnit) {
        this.orderFreightUnit = orderFreightUnit;
    }

    public double getOrderLoadLon() {
        return orderLoadLon;
    }

    public void setOrderLoadLon(double orderLoadLon) {
        this.orderLoadLon = orderLoadLon;
    }

    public double getOrderLoadLat() {
        return orderLoadLat;
    }

    public void setOrderLoadLat(double orderLoadLat) {
        this.orderLoadLat = orderLoadLat;
    }

    public int getOrderLoadArea() {
        return orderLoadArea;
    }

    public void setOrderLoadArea(int orderLoadArea) {
        this.orderLoadArea = orderLoadArea;
    }

    public String getOrderLoadAddress() {
        return orderLoadAddress;
    }

    public void setOrderLoadAddress(String orderLoadAddress) {
        this.orderLoadAddress = orderLoadAddress;
    }

    public double getOrderUnloadLon() {
        return orderUnloadLon;
    }

    public void setOrderUnloadLon(double orderUnloadLon) {
        this.orderUnloadLon = orderUnloadLon;
    }

    public double getOrderUnloadLat() {
        return orderUnloadLat;
    }

    public void setOrderUnloadLat(double orderUnloadLat) {
        this.orderUnloadLat = orderUnloadLat;
    }

    public int getOrderUnloadArea() {
        return orderUnloadArea;
    }

    public void setOrderUnloadArea(int orderUnloadArea) {
        this.orderUnloadArea = orderUnloadArea;
    }

    public String getOrderUnloadDetail() {
        return orderUnloadDetail;
    }

    public void setOrderUnloadDetail(String orderUnloadDetail) {
        this.orderUnloadDetail = orderUnloadDetail;
    }

    public Object getOrderRiseWay() {
        return orderRiseWay;
    }

    public void setOrderRiseWay(Object orderRiseWay) {
        this.orderRiseWay = orderRiseWay;
    }

    public Object getOrderRiseValue() {
        return orderRiseValue;
    }

    public void setOrderRiseValue(Object orderRiseValue) {
        this.orderRiseValue = orderRiseValue;
    }

    public Object getOrderRiseUnitprice() {
        return orderRiseUnitprice;
    }

    public void setOrderRiseUnitprice(Object orderRiseUnitprice) {
        this.orderRiseUnitprice = orderRiseUnitprice;
    }

    public Object getOrderDeficitWay() {
        return orderDeficitWay;
    }

    public void setOrderDeficitWay(Object orderDeficitWay) {
        this.orderDeficitWay = orderDeficitWay;
    }

    public Object getOrderDeficitValue() {
        return orderDeficitValue;
    }

    public void setOrderDeficitValue(Object orderDeficitValue) {
        this.orderDeficitValue = orderDeficitValue;
    }

    public Object getOrderDeficitUnitprice() {
        return orderDeficitUnitprice;
    }

    public void setOrderDeficitUnitprice(Object orderDeficitUnitprice) {
        this.orderDeficitUnitprice = orderDeficitUnitprice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Accepts any int. For example, setOrderStatus(-1) stores -1, and getOrderStatus then returns
     * -1 unchanged.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderValidTime() {
        return orderValidTime;
    }

    public void setOrderValidTime(String orderValidTime) {
        this.orderValidTime = orderValidTime;
    }

    public String getOrderLoadTime() {
        return orderLoadTime;
    }

    public void setOrderLoadTime(String orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
    }

    public String getOrderUnloadTime() {
        return orderUnloadTime;
    }

    public void setOrderUnloadTime(String orderUnloadTime) {
        this.orderUnloadTime = orderUnloadTime;
    }

    public Object getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(Object orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMotBusinessTypeCode() {
        return motBusinessTypeCode;
    }

    public void setMotBusinessTypeCode(int motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode;
    }

    public Object getMotBusinessTypeCodeName() {
        return motBusinessTypeCodeName;
    }

    public void setMotBusinessTypeCodeName(Object motBusinessTypeCodeName) {
        this.motBusinessTypeCodeName = motBusinessTypeCodeName;
    }

    public String getOrderLoadCompany() {
        return orderLoadCompany;
    }

    public void setOrderLoadCompany(String orderLoadCompany) {
        this.orderLoadCompany = orderLoadCompany;
    }

    public String getOrderUnloadCompany() {
        return orderUnloadCompany;
    }

    public void setOrderUnloadCompany(String orderUnloadCompany) {
        this.orderUnloadCompany = orderUnloadCompany;
    }

    public String getOrderUnloadContacter() {
        return orderUnloadContacter;
    }

    public void setOrderUnloadContacter(String orderUnloadContacter) {
        this.orderUnloadContacter = orderUnloadContacter;
    }

    public String getOrderUnloadContactMobile() {
        return orderUnloadContactMobile;
    }

    public void setOrderUnloadContactMobile(String orderUnloadContactMobile) {
        this.orderUnloadContactMobile = orderUnloadContactMobile;
    }

    public String getOrderUnloadContactIdentity() {
        return orderUnloadContactIdentity;
    }

    public void setOrderUnloadContactIdentity(String orderUnloadContactIdentity) {
        this.orderUnloadContactIdentity = orderUnloadContactIdentity;
    }

    public String getOrderLoadContacter() {
        return orderLoadContacter;
    }

    public void setOrderLoadContacter(String orderLoadContacter) {
        this.orderLoadContacter = orderLoadContacter;
    }

    public String getOrderLoadContactMobile() {
        return orderLoadContactMobile;
    }

    public void setOrderLoadContactMobile(String orderLoadContactMobile) {
        this.orderLoadContactMobile = orderLoadContactMobile;
    }

    public double getOrderOverdueDeduct() {
        return orderOverdueDeduct;
    }

    public void setOrderOverdueDeduct(double orderOverdueDeduct) {
        this.orderOverdueDeduct = orderOverdueDeduct;
    }

    public double getOrderDamageDeduct() {
        return orderDamageDeduct;
    }

    public void setOrderDamageDeduct(double orderDamageDeduct) {
        this.orderDamageDeduct = orderDamageDeduct;
    }

    public double getOrderOtherDeduct() {
        return orderOtherDeduct;
    }

    public void setOrderOtherDeduct(double orderOtherDeduct) {
        this.orderOtherDeduct = orderOtherDeduct;
    }

    /**
     * Returns the string exactly as stored; no formatting or time zone handling happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public Object getLoadProvinceName() {
        return loadProvinceName;
    }

    public void setLoadProvinceName(Object loadProvinceName) {
        this.loadProvinceName = loadProvinceName;
    }

    public Object getLoadCityName() {
        return loadCityName;
    }

    public void setLoadCityName(Object loadCityName) {
        this.loadCityName = loadCityName;
    }

    public Object getLoadAreaName() {
        return loadAreaName;
    }

    public void setLoadAreaName(Object loadAreaName) {
        this.loadAreaName = loadAreaName;
    }

    public Object getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(Object unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public Object getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(Object unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public Object getUnloadAreaName() {
        return unloadAreaName;
    }

    public void setUnloadAreaName(Object unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    /**
     * Returns the stored reference itself, so if it points to a mutable object, changes the caller
     * makes through it are seen by this order too.
     */
    public Object getTmsOrderGoodsList() {
        return tmsOrderGoodsList;
    }

    public void setTmsOrderGoodsList(Object tmsOrderGoodsList) {
        this.tmsOrderGoodsList = tmsOrderGoodsList;
    }

    /**
     * Supplies the text shown for this item in a picker, so the order's code is what the user
     * sees. If orderCode was never set this returns null, and two orders sharing a code get
     * identical labels.
     */
    @Override
    public String getPickerViewText() {
        return orderCode;
    }
}
