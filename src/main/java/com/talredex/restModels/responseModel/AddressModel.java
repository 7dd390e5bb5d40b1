/*
 * Holds place autocomplete predictions, each reduced to its description text, which is also what
 * toString gives list adapters.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class AddressModel {

    /**
     * Null until set, so check it before iterating.
     */
    private List<PredictionsBean> predictions;

    public List<PredictionsBean> getPredictions() {
        return predictions;
    }

    public void setPredictions(List<PredictionsBean> predictions) {
        this.predictions = predictions;
    }

    public static class PredictionsBean {

        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * The autocomplete adapter filters and fills the field with toString(), so it is the place
         * text.
         */
        @Override
        public String toString() {
            // Returns null while description is unset.
            return description;
        }
    }
}
