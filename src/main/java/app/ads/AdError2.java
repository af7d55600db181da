/*
 * Holds an ad error's code and message in public, mutable fields, with getters, and prints as, for
 * example, [errorCode:3,errorMsg:no fill].
 */
package app.ads;

import androidx.annotation.NonNull;

public class AdError2 {
    public int errorCode;
    public String errorMsg;

    public AdError2(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return  "[errorCode:" + errorCode
                + ",errorMsg:" + errorMsg + "]";
    }
}
