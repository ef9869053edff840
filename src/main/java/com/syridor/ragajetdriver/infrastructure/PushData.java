package com.syridor.ragajetdriver.infrastructure;

/**
 * A pushed message: actionType names the handler (see MessageHandlerManager), object is what the
 * handler passes on.
 */
public class PushData {
    String actionType;
    String object;

    public String getActionType() {
        return actionType;
    }

    public String getObject() {
        return object;
    }
}
