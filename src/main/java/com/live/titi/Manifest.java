/*
 * Holds a custom permission name as a nested static string constant.
 */
package com.live.titi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.live.titi.permission.JPUSH_MESSAGE";
    }
}
