/*
 * Gson maps the reply's result array onto a list of Result, one per vehicle, each an id and a
 * vehicle number; the list is null if the reply lacks result.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the list of the user's vehicles.
 */
public class VehicleList extends Common {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    public class Result {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;

        public Integer getId() {
            return id;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }
    }
}
