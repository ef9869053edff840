/*
 * Keeps a static registry that maps push action-type names to handler instances. initialize must
 * run before getHandler, which otherwise reads a null map; later calls keep the handlers built
 * with the first context.
 */
package com.syridor.ragajetdriver.infrastructure.MessageHandlers;

import android.content.Context;

import com.syridor.ragajetdriver.infrastructure.BaseMessageHandler;

import java.util.HashMap;

public class MessageHandlerManager {

    static HashMap<String,BaseMessageHandler> handlers;

    public static void initialize(Context context){

        if(handlers == null) {
            handlers = new HashMap<>();
            handlers.put("TripHandler", new TripHandler(context));
            handlers.put("AlertHandler", new AlertHandler(context));
            handlers.put("DeleteTripHandler", new DeleteTripHandler(context));
        }
    }

    public static BaseMessageHandler getHandler(String actionType) {
        // Unknown action types give null, so callers must check before calling handle.
        if(!handlers.containsKey(actionType))
            return null;
        return handlers.get(actionType);
    }
}
