/*
 * Plain holder with getters only; nothing checks the nested records or lists, so any of them stays
 * null when the reply leaves it out.
 */
package com.belteno.freight.bean;

import java.util.List;

/**
 * The signed-in user's data (/user/v1/tmsUser/appUserInfo). Driver and id card records share the
 * shapes of InfoBean's.
 */
public class UserInfoBean {

    public TmsUserBean tmsUser;//用户
    public InfoBean.TmsUserDriverBean tmsUserDriver;//驾驶证信息
    /**
     * The captain record is its own nested type, separate from the driver and id card records.
     */
    public TmsCarCaptainBean tmsCarCaptain;//车队长信息
    public InfoBean.TmsUserIdcardBean tmsUserIdcard;//身份证信息
    /**
     * Cars, bank cards and roles are lists, and an empty list and a null one are distinct cases
     * for readers.
     */
    public List<TmsUserCarBeanBean> tmsUserCarBean;//车辆
    public List<BankBean> tmsUserBindBanks;//绑定的银行卡
    public List<RoleListBean> roleList;//角色
    public String servicePhone;//客服电话

    public TmsUserBean getTmsUser() {
        return tmsUser;
    }

    public InfoBean.TmsUserDriverBean getTmsUserDriver() {
        return tmsUserDriver;
    }

    public TmsCarCaptainBean getTmsCarCaptain() {
        return tmsCarCaptain;
    }

    public InfoBean.TmsUserIdcardBean getTmsUserIdcard() {
        return tmsUserIdcard;
    }

    public List<TmsUserCarBeanBean> getTmsUserCarBean() {
        return tmsUserCarBean;
    }

    public List<BankBean> getTmsUserBindBanks() {
        return tmsUserBindBanks;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public static class TmsCarCaptainBean {

        public int carCaptainId;//车队长ID
        /**
         * Only 0 is named, as off; an unset field also reads 0.
         */
        public int noConfirmationEnable;//免确认 0关闭

        public int getCarCaptainId() {
            return carCaptainId;
        }

        public int getNoConfirmationEnable() {
            return noConfirmationEnable;
        }
    }

    public static class TmsUserCarBeanBean {

        /**
         * carId is the key and carCode the display plate; they default to 0 and null when absent.
         */
        public int carId;//车辆ID
        public String carCode;//车牌号

        public int getCarId() {
            return carId;
        }

        public String getCarCode() {
            return carCode;
        }
    }

    public static class RoleListBean {

        /**
         * Roles carry both an int id and a name; nothing here ties either to a fixed role.
         */
        public int roleId;//角色ID
        public String roleName;//角色名称

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
