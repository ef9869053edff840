/*
 * Response holding a single session id string, null until set by the setter or by deserialization.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

public class LoginResponse {
    String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
