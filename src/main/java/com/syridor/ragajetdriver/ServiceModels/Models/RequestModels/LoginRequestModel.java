/*
 * A request body with one field, the mobile number as text, set through setMobile.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

public class LoginRequestModel {
    String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
