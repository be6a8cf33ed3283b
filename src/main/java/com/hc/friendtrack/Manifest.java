/*
 * Declares the name string of the app-specific JPush message permission.
 */
package com.hc.friendtrack;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.hc.friendtrack.permission.JPUSH_MESSAGE";
  }
}
