/*
 * Gson maps the reply's result array onto a list of Result, one per pay slip, each giving the
 * slip's period, site, amount and status. The list is null if the reply lacks result.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a vehicle's pay slips.
 */
public class VehiclePaySlip extends Common {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    public class Result {

        /**
         * Unlike the Integer ids of other replies, this id is a String, so code that needs a
         * number must parse it.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("month")
        @Expose
        private String month;
        @SerializedName("site")
        @Expose
        private String site;
        @SerializedName("payment_type")
        @Expose
        private String paymentType;
        /**
         * A Double holds the amount, so sums of several slips can pick up binary rounding; it is
         * null when absent.
         */
        @SerializedName("net_payment")
        @Expose
        private Double netPayment;
        /**
         * The status as text beside the numeric payslipStatus. The server sends the two
         * separately, and nothing here keeps them in step.
         */
        @SerializedName("payslip_status_written")
        @Expose
        private String payslipStatusWritten;
        /**
         * 2 when rejected; then payslipRejectMessage gives the reason.
         */
        @SerializedName("payslip_status")
        @Expose
        private Integer payslipStatus;
        @SerializedName("payslip_reject_message")
        @Expose
        private String payslipRejectMessage;

        public String getId() {
            return id;
        }

        public String getMonth() {
            return month;
        }

        public String getSite() {
            return site;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public Double getNetPayment() {
            return netPayment;
        }

        public String getPayslipStatusWritten() {
            return payslipStatusWritten;
        }

        public Integer getPayslipStatus() {
            return payslipStatus;
        }

        public String getPayslipRejectMessage() {
            return payslipRejectMessage;
        }
    }
}
