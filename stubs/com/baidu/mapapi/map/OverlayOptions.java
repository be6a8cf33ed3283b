// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi.map;

/** 覆盖物选项的基类 */
public abstract class OverlayOptions {
}
