/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.g3.sbtgo.baidu;

public final class Manifest {
    public static final class permission {
        public static final String getui="getui.permission.GetuiService.com.g3.sbtgo.baidu.getui";
    }
}
