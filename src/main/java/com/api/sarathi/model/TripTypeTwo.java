/*
 * Gson maps the reply's result object onto Result and its employees array onto a list of Employee,
 * one per person to pick up or drop. Employee is the one class here with a setter, so code holding
 * the parsed list can change a person's status in place.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the employee list of a type two or three trip.
 */
public class TripTypeTwo extends Common {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        /**
         * Null, not an empty list, when the reply lacks the employees key.
         */
        @SerializedName("employees")
        @Expose
        private List<Employee> employees = null;

        public List<Employee> getEmployees() {
            return employees;
        }

        public class Employee {

            /**
             * An Integer, so a missing id reads as null, and unboxing it into an int would then
             * throw.
             */
            @SerializedName("employee_id")
            @Expose
            private Integer employeeId;
            /**
             * "Pickup" or "Drop".
             */
            @SerializedName("type")
            @Expose
            private String type;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("mobile_no")
            @Expose
            private String mobileNo;
            @SerializedName("address")
            @Expose
            private String address;
            @SerializedName("gender")
            @Expose
            private String gender;
            /**
             * 0 while open, 1 once picked up, dropped or not come.
             */
            @SerializedName("status")
            @Expose
            private Integer status;

            public Integer getEmployeeId() {
                return employeeId;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getAddress() {
                return address;
            }

            public String getGender() {
                return gender;
            }

            public Integer getStatus() {
                return status;
            }

            /**
             * Changes only this parsed copy; nothing here sends the new status to the server.
             */
            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
