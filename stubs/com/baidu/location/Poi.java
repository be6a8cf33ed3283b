// Stand-in for the Baidu Location SDK, used because Maven Central does not serve it.
package com.baidu.location;

public class Poi {
    String name;
    String tags;

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
