/*
 * Gson binds the routing service's JSON onto nested routes, sections and summary objects, so a
 * caller reaches a route's length through getRoutes, getSections and getSummary in turn. Any level
 * is null when the reply lacks its key.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the routing web service (not the app's server): the length of the route.
 */
public class LocationRoute {

    /**
     * Stays null if the reply has no routes key, so a caller must check it before indexing.
     */
    @SerializedName("routes")
    @Expose
    private List<Route> routes = null;

    public List<Route> getRoutes() {
        return routes;
    }

    public class Route {

        @SerializedName("sections")
        @Expose
        private List<Section> sections = null;

        public List<Section> getSections() {
            return sections;
        }

        public class Section {

            @SerializedName("summary")
            @Expose
            private Summary summary;

            public Summary getSummary() {
                return summary;
            }

            public class Summary {

                /**
                 * Metres.
                 */
                @SerializedName("length")
                @Expose
                private Double length;

                public Double getLength() {
                    return length;
                }
            }
        }
    }
}
