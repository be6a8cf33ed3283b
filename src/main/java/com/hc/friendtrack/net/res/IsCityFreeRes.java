/*
 * Gson-mapped reply of config/cityCharge. The charge flag is read as a string, not a number.
 */
package com.hc.friendtrack.net.res;

public class IsCityFreeRes {
    private ConfigAddressBean configAddress;

    public ConfigAddressBean getConfigAddress() {
        return configAddress;
    }

    public static class ConfigAddressBean {
        private String isCharge;

        public String getIsCharge() {
            return isCharge;
        }
    }
}
