/*
 * Declares the app's maps-receive permission name as a string constant.
 */
package com.brinora;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String MAPS_RECEIVE = "com.nepalimatrimony.permission.MAPS_RECEIVE";
  }
}
