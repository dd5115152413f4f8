/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.dk.mp.yzly;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.dk.mp.yzly.permission.JPUSH_MESSAGE";
    }
}
