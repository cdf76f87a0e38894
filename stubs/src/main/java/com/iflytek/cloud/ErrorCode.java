/* Stand-in for the iFlytek speech SDK's error codes (only the ones the app compares with). */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Reported by the stand-in recognizer: there is no speech engine to recognise with. */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;
}
