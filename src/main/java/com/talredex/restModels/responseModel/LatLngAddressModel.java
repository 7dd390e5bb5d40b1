package com.talredex.restModels.responseModel;

/**
 * Reply of the Google geocode request in RestApis.getLatLngAddressViaJson. No caller reads it, so
 * no fields are mapped.
 */
public class LatLngAddressModel
{
}
