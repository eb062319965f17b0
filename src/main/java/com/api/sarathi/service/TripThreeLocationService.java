package com.api.sarathi.service;

import com.api.sarathi.util.Constant;

/**
 * Tracking service of trip type three: samples go to Constant.API_BULK_LOCATION_THREE.
 */
public class TripThreeLocationService extends TripLocationService {

    public TripThreeLocationService() {
        super(Constant.API_BULK_LOCATION_THREE);
    }
}
