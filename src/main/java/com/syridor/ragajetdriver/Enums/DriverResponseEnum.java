/*
 * Lists the driver's possible answers to a trip request, each paired with a fixed integer code
 * that getValue returns.
 */
package com.syridor.ragajetdriver.Enums;

public enum  DriverResponseEnum {
    Checking(0),
    Accepted(1),
    Declined(2),
    NoAnswer(3);

    private int value;

    DriverResponseEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
