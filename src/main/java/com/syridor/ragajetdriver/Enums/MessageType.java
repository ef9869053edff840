/*
 * A plain set of message kinds, with no numeric codes attached.
 */
package com.syridor.ragajetdriver.Enums;

public enum  MessageType {
    Success,
    Warning,
    Danger,
    Question,
    Info,
    Waiting
}
