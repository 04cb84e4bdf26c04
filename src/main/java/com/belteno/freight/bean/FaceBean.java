/*
 * Models a nested result in which a top-level code and message wrap a DataBean. The DataBean
 * carries a comparison score, a request id, a verify status and a MaterialBean. The MaterialBean
 * holds a name, a number, an image URL, a video list and an IdCardInfoBean. Each level is a static
 * nested class with public fields and pass-through accessors, so callers walk
 * getData().getMaterial().getIdCardInfo() to reach the innermost values. No level creates its
 * children, so any link in that chain can be null and must be checked before the next call.
 */
package com.belteno.freight.bean;

import java.util.List;

public class FaceBean {

    /**
     * code and message sit beside data with no link between them. Nothing here ties a particular
     * code to data being present.
     */
    public int code;
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built without a FaceBean instance and attached later through
     * setData.
     */
    public static class DataBean {

        /**
         * The score is a double defaulting to 0.0 and verifyStatus an int defaulting to 0. So an
         * unfilled DataBean reports a zero score and a zero status, not missing values.
         */
        public double authorityComparisionScore;
        public MaterialBean material;
        public String requestId;
        public int verifyStatus;

        public double getAuthorityComparisionScore() {
            return authorityComparisionScore;
        }

        public void setAuthorityComparisionScore(double authorityComparisionScore) {
            this.authorityComparisionScore = authorityComparisionScore;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        /**
         * Also static nested, so it can be constructed alone and linked with setMaterial. Its
         * idCardName and idCardNumber Strings are separate from the Object name and number inside
         * IdCardInfoBean.
         */
        public static class MaterialBean {

            public String faceImageUrl;
            public IdCardInfoBean idCardInfo;
            public String idCardName;
            public String idCardNumber;
            /**
             * The wildcard element type means reads yield Object and nothing but null can be added
             * through this reference. A caller needing strings must cast each element.
             */
            public List<?> videoUrls;

            public String getFaceImageUrl() {
                return faceImageUrl;
            }

            public void setFaceImageUrl(String faceImageUrl) {
                this.faceImageUrl = faceImageUrl;
            }

            public IdCardInfoBean getIdCardInfo() {
                return idCardInfo;
            }

            public void setIdCardInfo(IdCardInfoBean idCardInfo) {
                this.idCardInfo = idCardInfo;
            }

            public String getIdCardName() {
                return idCardName;
            }

            public void setIdCardName(String idCardName) {
                this.idCardName = idCardName;
            }

            public String getIdCardNumber() {
                return idCardNumber;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public List<?> getVideoUrls() {
                return videoUrls;
            }

            public void setVideoUrls(List<?> videoUrls) {
                this.videoUrls = videoUrls;
            }

            /**
             * Every field is Object, so dates, names and numbers come back untyped. For example,
             * getBirth() must be checked with instanceof before being treated as text, and a value
             * never set reads as null.
             */
            public static class IdCardInfoBean {

                public Object address;
                public Object authority;
                public Object backImageUrl;
                public Object birth;
                public Object endDate;
                public Object frontImageUrl;
                public Object name;
                public Object nationality;
                public Object number;
                public Object sex;
                public Object startDate;

                /**
                 * Each accessor in this class returns or replaces the stored reference without
                 * copying it, so the caller and this object share whatever value is passed.
                 */
                public Object getAddress() {
                    return address;
                }

                public void setAddress(Object address) {
                    this.address = address;
                }

                public Object getAuthority() {
                    return authority;
                }

                public void setAuthority(Object authority) {
                    this.authority = authority;
                }

                public Object getBackImageUrl() {
                    return backImageUrl;
                }

                public void setBackImageUrl(Object backImageUrl) {
                    this.backImageUrl = backImageUrl;
                }

                public Object getBirth() {
                    return birth;
                }

                public void setBirth(Object birth) {
                    this.birth = birth;
                }

                public Object getEndDate() {
                    return endDate;
                }

                public void setEndDate(Object endDate) {
                    this.endDate = endDate;
                }

                public Object getFrontImageUrl() {
                    return frontImageUrl;
                }

                public void setFrontImageUrl(Object frontImageUrl) {
                    this.frontImageUrl = frontImageUrl;
                }

                public Object getName() {
                    return name;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public Object getNationality() {
                    return nationality;
                }

                public void setNationality(Object nationality) {
                    this.nationality = nationality;
                }

                public Object getNumber() {
                    return number;
                }

                public void setNumber(Object number) {
                    this.number = number;
                }

                public Object getSex() {
                    return sex;
                }

                public void setSex(Object sex) {
                    this.sex = sex;
                }

                public Object getStartDate() {
                    return startDate;
                }

                public void setStartDate(Object startDate) {
                    this.startDate = startDate;
                }
            }
        }
    }
}
