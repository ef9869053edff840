/*
 * Response with one done flag, false until set by its setter or by deserialization.
 */
package com.syridor.ragajetdriver.ServiceModels.Models;

public class TripProcessResponseModel {

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    boolean done;

}
