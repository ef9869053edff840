/*
 * Maps payment methods to integer codes, and turns a raw code back into a Persian display label
 * through getTitle.
 */
package com.syridor.ragajetdriver.Enums;

public enum PaymentType {
    Cash(0),
    Online(1);


    int value;

    PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Return Title
     *
     * @param val Numerical Value
     * @return Enum Value As String
     */
    public static String getTitle(int val) {
        // Only codes 0 and 1 get a label; any other code leaves this empty string as the result.
        String title = "";
        switch (val) {
            case 0:
                title = "نقدی";
                break;
            case 1:
                title = "آنلاین";
                break;
            default:
                break;
        }
        return title;
    }
}
