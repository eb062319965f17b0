package com.api.sarathi.service;

import com.api.sarathi.util.Constant;

/**
 * Tracking service of trip type one: samples go to Constant.API_BULK_LOCATION_ONE.
 */
public class TripOneLocationService extends TripLocationService {

    public TripOneLocationService() {
        super(Constant.API_BULK_LOCATION_ONE);
    }
}
