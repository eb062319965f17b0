/*
 * Gson model of the document-expiry reply. Common's envelope is followed by a list of entries,
 * each with a document type, a vehicle number, an expiry date and a file, all kept as Strings.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the list of the vehicles' documents that expire.
 */
public class DocumentList extends Common {

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    public class Result {

        @SerializedName("document_type")
        @Expose
        private String documentType;
        /**
         * The key must match the server's spelling exactly, and the getter name follows that
         * spelling.
         */
        @SerializedName("vahicle_no")
        @Expose
        private String vahicleNo;
        /**
         * Kept as the raw string, with no date parsing here.
         */
        @SerializedName("expiry_date")
        @Expose
        private String expiryDate;
        /**
         * URL of the document's image.
         */
        @SerializedName("file")
        @Expose
        private String file;

        public String getDocumentType() {
            return documentType;
        }

        public String getVahicleNo() {
            return vahicleNo;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getFile() {
            return file;
        }
    }
}
