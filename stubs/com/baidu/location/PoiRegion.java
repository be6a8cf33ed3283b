// Stand-in for the Baidu Location SDK, used because Maven Central does not serve it.
package com.baidu.location;

public class PoiRegion {
    String derectionDesc;
    String name;
    String tags;

    public String getDerectionDesc() {
        return derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
