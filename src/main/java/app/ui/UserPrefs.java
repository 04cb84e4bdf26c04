package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 保存 用户 信息 类
 */
public class UserPrefs {
    public static UserPrefs instance;//单例

    public SharedPreferences prefs;//保存在文件属性中

    public UserPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    public String getUserPayPwd() {
        return prefs.getString("userPayPwd", "");
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public void setBankBound(boolean bankBound) {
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
        return prefs.getInt("driverstatue", 1);
    }

    public int getGroupId() {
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

    public long getTimestamp() {
        return prefs.getLong("Timestamp", -1L);
    }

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

    public void setUserLoginPwd(String userLoginPwd) {
        prefs.edit().putString("userLoginPwd", userLoginPwd).commit();
    }

    public void setUserMobile(String userMobile) {
        prefs.edit().putString("userMobile", userMobile).commit();
    }

    public void setUserName(String userName) {
        prefs.edit().putString("userName", userName).commit();
    }

    public void setUserPayPwd(String userPayPwd) {
        prefs.edit().putString("userPayPwd", userPayPwd).commit();
    }

    public void setCarCode(String carCode) {
        prefs.edit().putString("carCode", carCode).commit();
    }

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
