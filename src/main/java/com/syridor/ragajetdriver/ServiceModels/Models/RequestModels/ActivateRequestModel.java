/*
 * Request body carrying one integer code; an instance whose setter was never called holds 0.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

public class ActivateRequestModel {

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    int code;

}
