/*
 * Gson-mapped reply of location/recent. locationRecord holds the friend's latitude, longitude and
 * address as strings and is null when the JSON lacks it.
 */
package com.hc.friendtrack.net.res;

public class FriendLastLocationRes {
    private LocationRecordBean locationRecord;

    public LocationRecordBean getLocationRecord() {
        return locationRecord;
    }

    public static class LocationRecordBean {
        private String lat;
        private String lon;
        private String address;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
