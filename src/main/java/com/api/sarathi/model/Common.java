package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope shared by the server's replies: success (1 = done) and a message to show. The
 * other reply models extend it.
 */
public class Common {

    /**
     * 1 on success; EmployeeActivity also reads 2 after sending an employee OTP.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
