/*
 * Declares a custom permission name as a compile-time string constant.
 */
package com.fenrivel.admin;

/*
 * 权限声明
 */
public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.fenrivel.admin.permission.JPUSH_MESSAGE";
    }
}
