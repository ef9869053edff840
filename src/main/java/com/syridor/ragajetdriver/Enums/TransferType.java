/*
 * Maps vehicle kinds to the integer codes 1 to 4 and back. getTransferType turns a raw code into a
 * constant. getTitle turns a constant into its Persian display label, so both lookups depend on
 * the same numbering.
 */
package com.syridor.ragajetdriver.Enums;

public enum TransferType {
    Taxi(1),
    Nissan(2),
    Vanet(3),
    Motor(4);

    private int value;

    TransferType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;

    }

    /**
     * Return TransferType according to numerical value
     *
     * @param val Numeric Value
     * @return TransferType enum
     */
    public static TransferType getTransferType(int val) {
        // Codes outside 1..4 hit the default branch and return null, so callers must check the
        // result.
        TransferType type = null;
        switch (val) {
            case 1:
                type = Taxi;
                break;
            case 2:
                type = Nissan;
                break;
            case 3:
                type = TransferType.Vanet;
                break;
            case 4:
                type = Motor;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * return TransferType Title
     * @return String
     */
    public String getTitle() {
        String type = "";
        // Switches on the stored code rather than the constant itself. For example, Vanet holds 3
        // and so gets the third label; changing a constant's value changes its title too.
        switch (this.value) {
            case 1:
                type = "تاکسی";
                break;
            case 2:
                type = "نیسان";
                break;
            case 3:
                type = "وانت";
                break;
            case 4:
                type = "پیک";
                break;
            default:
                break;
        }
        return type;
    }
}
