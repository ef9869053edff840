package com.syridor.ragajetdriver.infrastructure;

/**
 * The body of a non-200 answer: the server's message for the driver.
 */
public class ErrorResponseModel {
    String message;

    public String getMessage() {
        return message;
    }
}
