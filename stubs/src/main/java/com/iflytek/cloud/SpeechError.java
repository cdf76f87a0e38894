/* Stand-in for the iFlytek speech SDK's error (code and description). */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mCode;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
    }

    public int getErrorCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return getMessage() + "(错误码:" + mCode + ")";
    }
}
