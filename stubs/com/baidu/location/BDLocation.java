// Stand-in for the Baidu Location SDK, used because Maven Central does not serve it.
package com.baidu.location;

import java.util.List;

/** 一次定位结果；LocationClient 填写字段，未知的保持默认值 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * These fields are package-private with no setters, unlike the Baidu SDK's BDLocation, which
     * has public setters, so only classes in com.baidu.location can fill them.
     */
    int locType;
    String locTypeDescription;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String time;
    float radius;
    boolean hasAltitude;
    double altitude;
    float speed;
    float direction;
    int satelliteNumber;
    int gpsAccuracyStatus;
    int operators;
    int userIndoorState;
    String addrStr, country, countryCode, province, city, cityCode, district, town, street, streetNumber;
    String locationDescribe;
    List<Poi> poiList;
    PoiRegion poiRegion;

    public int getLocType() { return locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getTime() { return time; }
    public float getRadius() { return radius; }
    public boolean hasAltitude() { return hasAltitude; }
    public double getAltitude() { return altitude; }
    /** km/h */
    public float getSpeed() { return speed; }
    public float getDirection() { return direction; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }
    public int getOperators() { return operators; }
    public int getUserIndoorState() { return userIndoorState; }
    public String getAddrStr() { return addrStr; }
    public String getCountry() { return country; }
    public String getCountryCode() { return countryCode; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getTown() { return town; }
    public String getStreet() { return street; }
    public String getStreetNumber() { return streetNumber; }
    public String getLocationDescribe() { return locationDescribe; }
    public List<Poi> getPoiList() { return poiList; }
    public PoiRegion getPoiRegion() { return poiRegion; }
}
