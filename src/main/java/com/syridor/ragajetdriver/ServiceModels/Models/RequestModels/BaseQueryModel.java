/*
 * Generic paging wrapper around a query model of type T. It starts at page 1 with 10 items per
 * page unless the setters change them. No range checks are made, so zero or negative values are
 * kept as given.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

public class BaseQueryModel<T> {
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setModel(T model) {
        Model = model;
    }

    public int getPage() {
        return page;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public T getModel() {
        return Model;
    }

    private int itemsPerPage = 10;
    private T Model;

}
