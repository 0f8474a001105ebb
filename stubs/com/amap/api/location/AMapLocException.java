/* Stand-in for AMap's AMapLocException: 0 when the fix has its city, else why not. */
package com.amap.api.location;

public class AMapLocException extends Exception {
    public static final int ERROR_CODE_UNKNOWN = 31;
    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
