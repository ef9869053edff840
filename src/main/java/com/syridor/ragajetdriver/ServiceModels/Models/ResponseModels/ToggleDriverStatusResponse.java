/*
 * Response holding a single message string, null until set by its setter or by deserialization.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

public class ToggleDriverStatusResponse {

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String message;
}
