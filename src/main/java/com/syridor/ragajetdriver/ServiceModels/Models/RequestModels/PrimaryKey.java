package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

/**
 * A request body that carries one key, sent as {"id": ...}.
 */
public class PrimaryKey<T> {
    T id;

    public PrimaryKey(T id) {
        this.id = id;
    }

    public T getId() {
        return id;
    }
}
