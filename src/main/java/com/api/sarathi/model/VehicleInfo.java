/*
 * Gson maps the reply's result object onto Result, a flat set of the vehicle's details, and its
 * documents array onto a list of Document, each holding a type and a file. Nothing here changes a
 * value once parsed, and every field is null when the reply omits its key.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a vehicle's details and documents.
 */
public class VehicleInfo extends Common {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;
        @SerializedName("model")
        @Expose
        private String model;
        /**
         * Capacity and model year are Integers and come back null, not 0, when absent, so unboxing
         * them then throws.
         */
        @SerializedName("capacity")
        @Expose
        private Integer capacity;
        /**
         * fule_type is the server's spelling of the key. The annotation, not the Java name, sets
         * the mapping, so renaming the field keeps it working but changing the annotation breaks
         * it.
         */
        @SerializedName("fule_type")
        @Expose
        private String fuleType;
        /**
         * As with fule_type, the key must keep the server's spelling; the value is a String, not a
         * number.
         */
        @SerializedName("milage")
        @Expose
        private String milage;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("registration_no")
        @Expose
        private String registrationNo;
        @SerializedName("engine_no")
        @Expose
        private String engineNo;
        @SerializedName("chassis_no")
        @Expose
        private String chassisNo;
        @SerializedName("model_year")
        @Expose
        private Integer modelYear;
        @SerializedName("passing_detail")
        @Expose
        private String passingDetail;
        @SerializedName("insurance_detail")
        @Expose
        private String insuranceDetail;
        /**
         * Null, not an empty list, when the reply has no documents key.
         */
        @SerializedName("documents")
        @Expose
        private List<Document> documents = null;

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getModel() {
            return model;
        }

        public Integer getCapacity() {
            return capacity;
        }

        public String getFuleType() {
            return fuleType;
        }

        public String getMilage() {
            return milage;
        }

        public String getColor() {
            return color;
        }

        public String getRegistrationNo() {
            return registrationNo;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getChassisNo() {
            return chassisNo;
        }

        public Integer getModelYear() {
            return modelYear;
        }

        public String getPassingDetail() {
            return passingDetail;
        }

        public String getInsuranceDetail() {
            return insuranceDetail;
        }

        public List<Document> getDocuments() {
            return documents;
        }

        public class Document {

            @SerializedName("document_type")
            @Expose
            private String documentType;
            /**
             * A string from the server, not the file's content.
             */
            @SerializedName("file")
            @Expose
            private String file;

            public String getDocumentType() {
                return documentType;
            }

            public String getFile() {
                return file;
            }
        }
    }
}
