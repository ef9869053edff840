/*
 * Base for handlers of PushData messages; each keeps the Context given at construction for use in
 * handle.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.content.Context;

public abstract class BaseMessageHandler {
    protected Context context;

    public BaseMessageHandler(Context context){
        this.context = context;
    }

    public abstract void handle(PushData message);
}
