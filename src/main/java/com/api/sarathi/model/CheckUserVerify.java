/*
 * Holds the parsed reply of a user-verification request. Gson's SerializedName maps each JSON key
 * to a private field, and each field has a plain getter and setter; no logic runs here.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserVerify {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Success, verify and access type are boxed Integers, so a key missing from the JSON leaves
     * the field null, and unboxing it into an int throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("verify")
    @Expose
    private Integer verify;
    @SerializedName("access_type")
    @Expose
    private Integer accessType;
    @SerializedName("web_url")
    @Expose
    private String webUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getVerify() {
        return verify;
    }

    public void setVerify(Integer verify) {
        this.verify = verify;
    }

    public Integer getAccessType() {
        return accessType;
    }

    public void setAccessType(Integer accessType) {
        this.accessType = accessType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
