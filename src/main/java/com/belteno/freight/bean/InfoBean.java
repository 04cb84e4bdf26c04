/*
 * Bundles three records of one owner check, each of which stays null when the reply leaves it out.
 * The two nested static classes are also the types of UserInfoBean's licence and id card fields,
 * so a field added or renamed here changes both holders at once.
 */
package com.belteno.freight.bean;

/**
 * Owner verification data (/user/v1/register/findCarOwnerAuth): account, driving licence and id card.
 */
public class InfoBean {

    public TmsUserBean tmsUser;//用户
    public TmsUserDriverBean tmsUserDriver;//驾驶证信息
    public TmsUserIdcardBean tmsUserIdcard;//身份证信息

    public TmsUserBean getTmsUser() {
        return tmsUser;
    }

    public TmsUserDriverBean getTmsUserDriver() {
        return tmsUserDriver;
    }

    public TmsUserIdcardBean getTmsUserIdcard() {
        return tmsUserIdcard;
    }

    /**
     * Static nesting lets this record exist without an InfoBean, which is what allows UserInfoBean
     * to hold one on its own.
     */
    public static class TmsUserDriverBean {

        public String driverName;//驾驶员姓名
        /**
         * The status is an int code with no values named here; unset, it reads 0.
         */
        public int driverStatus;//驾驶证认证状态
        public String driverModel;//准驾车型
        public String driverIssuedBy;//发证机关
        public String driverLicence;//驾驶证号
        public String driverCertification;//从业资格证号
        /**
         * Validity dates are strings as received; nothing here checks that the end date follows
         * the start date.
         */
        public String driverStartDate;//有效期起
        public String driverEndDate;//有效期止
        public String driverLicenceImage;//驾驶证正页
        public String driverLicenceReverseImage;//驾驶证副页
        public String driverCertificationImage;//从业资格证图片

        public String getDriverName() {
            return driverName;
        }

        public int getDriverStatus() {
            return driverStatus;
        }

        public String getDriverModel() {
            return driverModel;
        }

        public String getDriverIssuedBy() {
            return driverIssuedBy;
        }

        public String getDriverLicence() {
            return driverLicence;
        }

        public String getDriverCertification() {
            return driverCertification;
        }

        public String getDriverStartDate() {
            return driverStartDate;
        }

        public String getDriverEndDate() {
            return driverEndDate;
        }

        public String getDriverLicenceImage() {
            return driverLicenceImage;
        }

        public String getDriverLicenceReverseImage() {
            return driverLicenceReverseImage;
        }

        public String getDriverCertificationImage() {
            return driverCertificationImage;
        }
    }

    /**
     * Serves both the owner check here and the signed-in user's data through UserInfoBean.
     */
    public static class TmsUserIdcardBean {

        public String idcardRealname;//真实姓名
        public String idcardCode;//身份证号
        public String idcardAddress;//住址
        public String idcardStartDate;//有效期起
        public String idcardEndDate;//有效期止
        /**
         * Front and reverse sides are kept as two separate strings, mirroring the licence's main
         * and secondary page fields.
         */
        public String idcardFront;//身份证正面
        public String idcardReverse;//身份证反面

        public String getIdcardRealname() {
            return idcardRealname;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public String getIdcardAddress() {
            return idcardAddress;
        }

        public String getIdcardStartDate() {
            return idcardStartDate;
        }

        public String getIdcardEndDate() {
            return idcardEndDate;
        }

        public String getIdcardFront() {
            return idcardFront;
        }

        public String getIdcardReverse() {
            return idcardReverse;
        }
    }
}
