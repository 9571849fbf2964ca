/*
 * Fixed build constants held as compile-time values; the private constructor blocks instances.
 */
package com.renvanix.mobilestation.system.application;

/**
 * 构建信息
 */
public final class BuildInfo {
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TYPE = "debug";

    private BuildInfo() {
    }
}
