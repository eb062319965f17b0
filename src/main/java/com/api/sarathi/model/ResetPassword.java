/*
 * Gson fills the token and the nested Result from the reply, on top of whatever Common holds.
 * Login inherits both unchanged, so a login reply is read through these same getters. Each field
 * is null when the reply omits its key.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to reset password: the access token and the user's profile (Login adds the role).
 */
public class ResetPassword extends Common {

    /**
     * Read from the top level of the reply, beside result, not from inside it.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getAccessToken() {
        return accessToken;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Sent with Login only.
         */
        @SerializedName("role_id")
        @Expose
        private Integer roleId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("profile_photo")
        @Expose
        private String profilePhoto;

        public Integer getId() {
            return id;
        }

        /**
         * Null for a reset password reply, since only Login's reply sends role_id; being an
         * Integer, it then reads as null rather than 0, and unboxing it into an int would throw.
         */
        public Integer getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }
    }
}
