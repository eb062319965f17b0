package com.api.sarathi.service;

import com.api.sarathi.util.Constant;

/**
 * Tracking service of trip type two: samples go to Constant.API_BULK_LOCATION_TWO.
 */
public class TripTwoLocationService extends TripLocationService {

    public TripTwoLocationService() {
        super(Constant.API_BULK_LOCATION_TWO);
    }
}
