/*
 * Holds a user account record. Most metadata fields are typed Object, so they keep whatever value
 * was assigned and readers must cast them. Only userContractImg swaps null for "", in both its
 * getter and its setter. The other String fields, including the two password fields, are stored
 * and returned unchanged, null included.
 */
package com.belteno.freight.bean;

public class TmsUserBean {

    /**
     * Object-typed time, ID and version fields keep any runtime type. A caller that casts one to a
     * specific type gets a ClassCastException if a different type was stored.
     */
    public Object beginTime;//开始时间
    /**
     * confirmStatus has a getter but no setter, so it can only be set through the public field.
     */
    public int confirmStatus;//认证状态
    public Object createTime;//创建时间
    public Object createUserId;//创建人ID
    public Object endTime;//结束时间
    /**
     * The int fields default to 0 when never assigned, so a 0 here cannot be told apart from a
     * missing value.
     */
    public int groupId;//企业ID
    public Object updateTime;//更新时间
    public Object updateUserId;//修改人ID
    public String userContractImg;//司机合同附件地址
    public int userId;//用户ID
    public String userLoginPwd;//登录密码
    public String userMobile;//手机号
    public String userName;//姓名
    public String userPayPwd;//支付密码
    public int userStatus;//状态
    public Object version;//版本号

    public Object getBeginTime() {
        return beginTime;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getCreateUserId() {
        return createUserId;
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    /**
     * Returns "" for null. getUserMobile and getUserName, by contrast, can return null.
     */
    public String getUserContractImg() {
        return userContractImg == null ? "" : userContractImg;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserLoginPwd() {
        return userLoginPwd;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPayPwd() {
        return userPayPwd;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public Object getVersion() {
        return version;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(Object updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Stores "" instead of null, which keeps the field consistent with its getter.
     */
    public void setUserContractImg(String userContractImg) {
        this.userContractImg = userContractImg == null ? "" : userContractImg;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLoginPwd(String userLoginPwd) {
        this.userLoginPwd = userLoginPwd;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPayPwd(String userPayPwd) {
        this.userPayPwd = userPayPwd;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVersion(Object version) {
        this.version = version;
    }
}
