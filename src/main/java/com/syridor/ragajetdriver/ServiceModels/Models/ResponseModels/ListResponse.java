package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

import java.util.List;

/**
 * One page of a list answer.
 */
public class ListResponse<T> {
    List<T> items;

    public List<T> getItems() {
        return items;
    }
}
