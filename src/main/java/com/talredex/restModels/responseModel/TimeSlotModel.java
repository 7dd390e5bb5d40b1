/*
 * A plain mutable pair of Strings. Nothing here splits the joined lists or checks that fromTime
 * and toTime hold the same number of entries.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;

/**
 * Local holder for a dish's service time slots: each field is a comma-joined list of times.
 * Serializable because the slot list travels in a Bundle.
 */
public class TimeSlotModel implements Serializable
{

    private String fromTime;
    /**
     * Either field is null until its setter runs.
     */
    private String toTime;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
