// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
