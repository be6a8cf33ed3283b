/*
 * Gson-mapped login reply. A user object holds charge and payment flags with the wx app id and
 * kfqq in ConfigBean, a string map, and a ProductFeatureBean carrying the long expireTime. Fields
 * missing from the JSON stay null for objects and 0 for numbers.
 */
package com.hc.friendtrack.net.res;

import java.util.Map;

public class LoginRes {
    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public static class UserVoBean {
        private ConfigBean config;
        private Map<String, String> map;
        private ProductFeatureBean productFeature;

        public ConfigBean getConfig() {
            return config;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        public static class ConfigBean {
            /**
             * Unlike IsCityFreeRes, which reads its isCharge as a string, this isCharge flag is an
             * int.
             */
            private int isCharge;
            private int isAlipay;
            private int isWchat;
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        public static class ProductFeatureBean {
            private long expireTime;

            /**
             * Returned as a long exactly as the server sends it; the code does no unit conversion.
             */
            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
