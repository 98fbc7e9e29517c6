/*
 * Holds the name string of the app's custom C2D_MESSAGE permission.
 */
package com.download.superstarbts.without.vpn.katana;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.download.superstarbts.without.vpn.katana.permission.C2D_MESSAGE";
    }
}
