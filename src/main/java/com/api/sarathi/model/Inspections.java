/*
 * Represents an inspections reply as a success flag plus a list of inspection items, each
 * Gson-mapped from one JSON object. Callers iterate getResult() and read each item's type, status,
 * name and text-box fields; nothing is computed here.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Inspections {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Initialized to null, and Gson leaves it null when "result" is absent, so check for null
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public class Result {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("inspection_status")
        @Expose
        private Integer inspectionStatus;
        /**
         * isTextbox and textboxValue are kept apart, and the class never checks one against the
         * other, so a value may be present whatever the flag says.
         */
        @SerializedName("textbox_value")
        @Expose
        private String textboxValue;

        @SerializedName("inspection_type")
        @Expose
        private Integer inspectionType;
        /**
         * isTextbox is an Integer rather than a Boolean, so a comparison such as getIsTextbox() ==
         * 1 must check for null first.
         */
        @SerializedName("is_textbox")
        @Expose
        private Integer isTextbox;
        @SerializedName("inspection_param_name")
        @Expose
        private String inspectionParamName;

        public String getInspectionParamName() {
            return inspectionParamName;
        }

        public void setInspectionParamName(String inspectionParamName) {
            this.inspectionParamName = inspectionParamName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }


        public Integer getIsTextbox() {
            return isTextbox;
        }

        public void setIsTextbox(Integer isTextbox) {
            this.isTextbox = isTextbox;
        }

        public Integer getInspectionType() {
            return inspectionType;
        }

        public void setInspectionType(Integer inspectionType) {
            this.inspectionType = inspectionType;
        }

        public Integer getInspectionStatus() {
            return inspectionStatus;
        }

        public void setInspectionStatus(Integer inspectionStatus) {
            this.inspectionStatus = inspectionStatus;
        }

        public String getTextboxValue() {
            return textboxValue;
        }

        public void setTextboxValue(String textboxValue) {
            this.textboxValue = textboxValue;
        }

    }
}
