/*
 * Holds one permission name string constant under Manifest.permission.
 */
package com.dorrarel.admin.duanmot;

public final class Manifest {
    public final static class permission {
        public final static java.lang.String C2D_MESSAGE="com.khang.admin.duanmot.permission.C2D_MESSAGE";
    }
}
