// Stand-in for the Baidu Location SDK, used because Maven Central does not serve it.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    String coorType = "gcj02";

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
