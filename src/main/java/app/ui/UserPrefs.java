/*
 * Stores the signed-in user's profile, verification flags, tokens and password digests in the
 * app's default SharedPreferences. The first getInstance call creates one shared instance. Every
 * setter writes its key with commit, a synchronous write, and every getter returns a fixed default
 * when the key is absent. Many methods are aliases for the same key under another name, so a value
 * set through one is seen through all of them. clear resets the sign-in state one key at a time.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import okio.ByteString;

import http.utils.Constant;

/**
 * 保存 用户 信息 类
 */
public class UserPrefs {
    /**
     * Created by the first getInstance call. The context passed on that call opens the
     * preferences, and contexts passed later are ignored.
     */
    public static UserPrefs instance;//单例

    public SharedPreferences prefs;//保存在文件属性中

    public UserPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * synchronized ensures that concurrent first calls build only one instance.
     */
    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    /**
     * 密码只保存其 SHA-256 摘要，比对时先取输入的摘要；空值和不足6位的值（未设置，如 "null"）原样保存
     */
    public static String digest(String pwd) {
        // Null and values shorter than 6 characters are stored as given, so the empty strings
        // written by clear stay empty and are not hashed.
        if (pwd == null || pwd.length() < 6) {
            return pwd;
        }
        // The result is the SHA-256 of the UTF-8 bytes as 64 lowercase hex characters. The plain
        // password is never saved, so a check must digest the typed value and compare it with the
        // stored string.
        return ByteString.encodeUtf8(pwd).sha256().hex();
    }

    public String getUserPayPwd() {
        // Returns the stored digest, not the password; "" when nothing has been saved.
        return prefs.getString("userPayPwd", "");
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public void setBankBound(boolean bankBound) {
        // commit's success result is discarded here and in every other setter.
        prefs.edit().putBoolean("ishavebindbank", bankBound).commit();
    }

    public void setCarVerified(boolean carVerified) {
        prefs.edit().putBoolean("verifyiscar", carVerified).commit();
    }

    public void setIdAddress(String idAddress) {
        prefs.edit().putString("IdAddress", idAddress).commit();
    }

    public void setIdName(String idName) {
        prefs.edit().putString("idname", idName).commit();
    }

    public void setIdentityVerified(boolean identityVerified) {
        prefs.edit().putBoolean("verifyidentity", identityVerified).commit();
    }

    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString("refresh_token", refreshToken).commit();
    }

    public String getDriverName() {
        return prefs.getString("driverName", "");
    }

    public int getDriverStatus() {
        // Defaults to 1 when unset, unlike most int keys here, which default to -1.
        return prefs.getInt("driverstatue", 1);
    }

    public int getGroupId() {
        // -1 means no group is stored; clear writes -1 back.
        return prefs.getInt("groupId", -1);
    }

    public String getIdName() {
        return prefs.getString("idname", "");
    }

    public String getIdNumber() {
        return prefs.getString("idnumber", "");
    }

    public boolean isBankBound() {
        return prefs.getBoolean("ishavebindbank", false);
    }

    public boolean isCarVerified() {
        return prefs.getBoolean("verifyiscar", false);
    }

    public boolean isHaveDriving() {
        return prefs.getBoolean("IsHaveDriving", false);
    }

    public boolean isIdentityVerified() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public boolean isLoginType() {
        return prefs.getBoolean("logintype", false);
    }

    public int getRoleId() {
        return prefs.getInt("roleId", -1);
    }

    public String getRoleName() {
        return prefs.getString("roleName", "");
    }

    public String getServiceTel() {
        return prefs.getString("servicetel", "");
    }

    /**
     * -1 when never set; clear leaves this key untouched.
     */
    public long getTimestamp() {
        return prefs.getLong("Timestamp", -1L);
    }

    /**
     * -1 marks the signed-out state: isLoggedIn checks for it and clear writes it.
     */
    public int getUserId() {
        return prefs.getInt("userId", -1);
    }

    public String getUserLoginPwd() {
        return prefs.getString("userLoginPwd", "");
    }

    public String getUserMobile() {
        return prefs.getString("userMobile", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public void setConfirmStatus(boolean confirmStatus) {
        prefs.edit().putBoolean("ConfirmStatus", confirmStatus).commit();
    }

    public boolean isCaptureConfirm() {
        return prefs.getBoolean("captureconfirm", false);
    }

    public int getCaptureId() {
        return prefs.getInt("captureid", -1);
    }

    public void setHaveDriving(boolean haveDriving) {
        prefs.edit().putBoolean("IsHaveDriving", haveDriving).commit();
    }

    public void setJdSuccess(boolean jdSuccess) {
        prefs.edit().putBoolean("jdsuccess", jdSuccess).commit();
    }

    public void setIdNumber(String idNumber) {
        prefs.edit().putString("idnumber", idNumber).commit();
    }

    public void setLoginType(boolean loginType) {
        prefs.edit().putBoolean("logintype", loginType).commit();
    }

    public void setRoleName(String roleName) {
        prefs.edit().putString("roleName", roleName).commit();
    }

    public void setServiceTel(String serviceTel) {
        prefs.edit().putString("servicetel", serviceTel).commit();
    }

    /**
     * Stores the digest of the login password, under digest's length rule.
     */
    public void setUserLoginPwd(String userLoginPwd) {
        prefs.edit().putString("userLoginPwd", digest(userLoginPwd)).commit();
    }

    public void setUserMobile(String userMobile) {
        prefs.edit().putString("userMobile", userMobile).commit();
    }

    public void setUserName(String userName) {
        prefs.edit().putString("userName", userName).commit();
    }

    public void setUserPayPwd(String userPayPwd) {
        prefs.edit().putString("userPayPwd", digest(userPayPwd)).commit();
    }

    public void setCarCode(String carCode) {
        prefs.edit().putString("carCode", carCode).commit();
    }

    /**
     * A key must always be stored with one type. carId is an int, and reading it with a getter of
     * another type would throw ClassCastException.
     */
    public void setCarId(int carId) {
        prefs.edit().putInt("carId", carId).commit();
    }

    public void setDriverName(String driverName) {
        prefs.edit().putString("driverName", driverName).commit();
    }

    public void setGroupId(int groupId) {
        prefs.edit().putInt("groupId", groupId).commit();
    }

    public int getCarId() {
        return prefs.getInt("carId", -1);
    }

    public boolean isConfirmStatus() {
        return prefs.getBoolean("ConfirmStatus", false);
    }

    public String getContractPath() {
        return prefs.getString("contractpath", "");
    }

    public void setTimestamp(long timestamp) {
        prefs.edit().putLong("Timestamp", timestamp).commit();
    }

    public void setCarCaptainStatus(int carCaptainStatus) {
        prefs.edit().putInt("carcaptainstatus", carCaptainStatus).commit();
    }

    public void setContractPath(String contractPath) {
        prefs.edit().putString("contractpath", contractPath).commit();
    }

    public void setDriverStatus(int driverStatus) {
        prefs.edit().putInt("driverstatue", driverStatus).commit();
    }

    public String getCarCode() {
        return prefs.getString("carCode", "");
    }

    public void setRoleId(int roleId) {
        prefs.edit().putInt("roleId", roleId).commit();
    }

    public void setUserId(int userId) {
        prefs.edit().putInt("userId", userId).commit();
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).commit();
    }

    public void setCaptureConfirm(boolean captureconfirm) {
        prefs.edit().putBoolean("captureconfirm", captureconfirm).commit();
    }

    public void setCaptureId(int captureid) {
        prefs.edit().putInt("captureid", captureid).commit();
    }

    /**
     * Reads the same access_token key as getAccessToken.
     */
    public String getToken() {
        return prefs.getString("access_token", "");
    }

    /**
     * getMobile, getPhone, getLoginMobile, setMobile and saveMobile all share the userMobile key
     * with getUserMobile and setUserMobile; clear does not reset it.
     */
    public String getMobile() {
        return prefs.getString("userMobile", "");
    }

    public String getPhone() {
        return prefs.getString("userMobile", "");
    }

    public String getLoginMobile() {
        return prefs.getString("userMobile", "");
    }

    public void setMobile(String mobile) {
        prefs.edit().putString("userMobile", mobile).commit();
    }

    public void saveMobile(String mobile) {
        prefs.edit().putString("userMobile", mobile).commit();
    }

    /**
     * Both read userName, the same key as getUserName; clear does not reset it.
     */
    public String getAccount() {
        return prefs.getString("userName", "");
    }

    public String getLoginName() {
        return prefs.getString("userName", "");
    }

    public void saveUserName(String userName) {
        prefs.edit().putString("userName", userName).commit();
    }

    /**
     * Pay-password aliases. Both getters return the stored digest, and setPayPassword digests its
     * input just as setUserPayPwd does.
     */
    public String getPayPassword() {
        return prefs.getString("userPayPwd", "");
    }

    public String getPayPwd() {
        return prefs.getString("userPayPwd", "");
    }

    public void setPayPassword(String payPassword) {
        prefs.edit().putString("userPayPwd", digest(payPassword)).commit();
    }

    /**
     * Shares userLoginPwd with getUserLoginPwd, and setLoginPassword digests its input just as
     * setUserLoginPwd does.
     */
    public String getLoginPwd() {
        return prefs.getString("userLoginPwd", "");
    }

    public void setLoginPassword(String loginPassword) {
        prefs.edit().putString("userLoginPwd", digest(loginPassword)).commit();
    }

    //运输协议（签署后的合同地址），为空表示未签署
    public String getContractUrl() {
        // Five getters and two setters share the contractpath key with getContractPath and
        // setContractPath, so signing state written through any of them is seen by all.
        return prefs.getString("contractpath", "");
    }

    public String getAgreementSign() {
        return prefs.getString("contractpath", "");
    }

    public String getAgreement() {
        return prefs.getString("contractpath", "");
    }

    public String getSignedAgreement() {
        return prefs.getString("contractpath", "");
    }

    public String getContractInfo() {
        return prefs.getString("contractpath", "");
    }

    public void saveContractUrl(String contractUrl) {
        prefs.edit().putString("contractpath", contractUrl).commit();
    }

    public void setContractImage(String contractImage) {
        prefs.edit().putString("contractpath", contractImage).commit();
    }

    //身份证姓名
    public String getRealName() {
        // getRealName, getName, getDisplayName and setRealName share the idname key with getIdName
        // and setIdName.
        return prefs.getString("idname", "");
    }

    public String getName() {
        return prefs.getString("idname", "");
    }

    public String getDisplayName() {
        return prefs.getString("idname", "");
    }

    public void setRealName(String realName) {
        prefs.edit().putString("idname", realName).commit();
    }

    /**
     * getIdCard, getIdCardNo and setIdCardCode share the idnumber key with getIdNumber and
     * setIdNumber.
     */
    public String getIdCard() {
        return prefs.getString("idnumber", "");
    }

    public String getIdCardNo() {
        return prefs.getString("idnumber", "");
    }

    public void setIdCardCode(String idCardCode) {
        prefs.edit().putString("idnumber", idCardCode).commit();
    }

    //身份认证已提交
    public boolean isVerified() {
        // Every reader and writer in this group shares the verifyidentity flag with
        // isIdentityVerified, so setHasIdCard(false) also makes isVerified return false.
        return prefs.getBoolean("verifyidentity", false);
    }

    public void setVerified(boolean verified) {
        prefs.edit().putBoolean("verifyidentity", verified).commit();
    }

    public boolean isAuthenticated() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public boolean isIdVerified() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public boolean isRealNameVerified() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public boolean hasIdCardInfo() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public boolean hasAuthInfo() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public void setHasIdCard(boolean hasIdCard) {
        prefs.edit().putBoolean("verifyidentity", hasIdCard).commit();
    }

    //用户审核通过
    public boolean isConfirmed() {
        // These ConfirmStatus aliases share one flag with isConfirmStatus and setConfirmStatus.
        return prefs.getBoolean("ConfirmStatus", false);
    }

    public void setConfirmed(boolean confirmed) {
        prefs.edit().putBoolean("ConfirmStatus", confirmed).commit();
    }

    public boolean isIdentityApproved() {
        return prefs.getBoolean("ConfirmStatus", false);
    }

    public boolean isIdApproved() {
        return prefs.getBoolean("ConfirmStatus", false);
    }

    public boolean isAudited() {
        return prefs.getBoolean("ConfirmStatus", false);
    }

    //驾驶证信息
    public boolean hasDriverInfo() {
        // These aliases and both setters below share the IsHaveDriving flag with isHaveDriving and
        // setHaveDriving.
        return prefs.getBoolean("IsHaveDriving", false);
    }

    public boolean hasDriverLicenseInfo() {
        return prefs.getBoolean("IsHaveDriving", false);
    }

    public boolean isDriverLicenseVerified() {
        return prefs.getBoolean("IsHaveDriving", false);
    }

    public void setDriverSubmitted(boolean driverSubmitted) {
        prefs.edit().putBoolean("IsHaveDriving", driverSubmitted).commit();
    }

    public void setHasDriver(boolean hasDriver) {
        prefs.edit().putBoolean("IsHaveDriving", hasDriver).commit();
    }

    //车辆认证
    public boolean isVehicleVerified() {
        // setHasCar and setLoading write this verifyiscar flag too, the same one isCarVerified
        // reads.
        return prefs.getBoolean("verifyiscar", false);
    }

    public void setHasCar(boolean hasCar) {
        prefs.edit().putBoolean("verifyiscar", hasCar).commit();
    }

    public void setLoading(boolean carSaved) {
        prefs.edit().putBoolean("verifyiscar", carSaved).commit();
    }

    /**
     * Reads the carId key, so it returns the same value as getCarId, -1 when unset.
     */
    public int getCarStatus() {
        return prefs.getInt("carId", -1);
    }

    //银行卡
    public boolean isBankCardVerified() {
        // Shares ishavebindbank with isBankBound and setBankBound; clear does not reset this flag.
        return prefs.getBoolean("ishavebindbank", false);
    }

    public void setHasBankCard(boolean hasBankCard) {
        prefs.edit().putBoolean("ishavebindbank", hasBankCard).commit();
    }

    /**
     * Writes jdsuccess, the same flag as setJdSuccess, which isRealNameLocked reads.
     */
    public void setJdBankBound(boolean jdBankBound) {
        prefs.edit().putBoolean("jdsuccess", jdBankBound).commit();
    }

    //已绑定京东银行卡后实名不可修改
    public boolean isRealNameLocked() {
        return prefs.getBoolean("jdsuccess", false);
    }

    //车队长
    public void setCarCaptainId(int carCaptainId) {
        // Writes captureid, the key getCaptureId reads; clear sets it back to -1.
        prefs.edit().putInt("captureid", carCaptainId).commit();
    }

    /**
     * Shares the captureconfirm flag with isCaptureConfirm and setCaptureConfirm.
     */
    public boolean isNoConfirmationEnabled() {
        return prefs.getBoolean("captureconfirm", false);
    }

    public void setNoConfirmationEnabled(boolean noConfirmationEnabled) {
        prefs.edit().putBoolean("captureconfirm", noConfirmationEnabled).commit();
    }

    //验证码登录
    public boolean isSmsLogin() {
        // Shares logintype with isLoginType and setLoginType; clear does not reset it.
        return prefs.getBoolean("logintype", false);
    }

    public void setSmsLogin(boolean smsLogin) {
        prefs.edit().putBoolean("logintype", smsLogin).commit();
    }

    //角色，8为司机
    public int getUserStatus() {
        // Reads roleId, so it returns the same value as getRoleId.
        return prefs.getInt("roleId", -1);
    }

    /**
     * Reads userId, the same value as getUserId.
     */
    public int getDriverId() {
        return prefs.getInt("userId", -1);
    }

    /**
     * Reads groupId, the same value as getGroupId.
     */
    public int getCompanyId() {
        return prefs.getInt("groupId", -1);
    }

    /**
     * Comes from Constant rather than the preferences, so clear has no effect on it.
     */
    public String getAppVersion() {
        return Constant.appVersion;
    }

    //账户状态，1为正常
    public int getAccountStatus() {
        // Reads driverstatue with the same default of 1 as getDriverStatus; clear does not reset
        // it.
        return prefs.getInt("driverstatue", 1);
    }

    /**
     * Same key and default as getAccountStatus.
     */
    public int getVerifyStatus() {
        return prefs.getInt("driverstatue", 1);
    }

    public String getServicePhone() {
        return prefs.getString("servicetel", "");
    }

    /**
     * 0 when never set; clear leaves it untouched.
     */
    public long getReminderCloseTime() {
        return prefs.getLong("reminderclosetime", 0L);
    }

    public void setReminderCloseTime(long reminderCloseTime) {
        prefs.edit().putLong("reminderclosetime", reminderCloseTime).commit();
    }

    /**
     * Depends only on userId, so a stored token with no user id still counts as signed out.
     */
    public boolean isLoggedIn() {
        return getUserId() != -1;
    }

    /**
     * Each setter commits on its own, so clearing makes one synchronous write per key, and a
     * failure partway leaves the earlier keys already reset. Keys not reset here include userName,
     * userMobile, logintype, ishavebindbank, driverstatue, servicetel, Timestamp and
     * reminderclosetime.
     */
    public void clear() {
        setAccessToken("");
        setRefreshToken("");
        setIdentityVerified(false);
        setIdName("");
        setIdNumber("");
        setHaveDriving(false);
        setConfirmStatus(false);
        setCarVerified(false);
        setJdSuccess(false);
        setCaptureConfirm(false);
        setCaptureId(-1);
        setGroupId(-1);
        setUserId(-1);
        setContractPath("");
        // Passing "" through setUserLoginPwd stores it as is, because digest returns values under
        // 6 characters unchanged.
        setUserLoginPwd("");
        setUserPayPwd("");
        setCarId(-1);
        setDriverName("");
        setCarCode("");
        setRoleId(-1);
        setRoleName("");
        setCarCaptainStatus(0);
        setIdAddress("");
    }
}
