/*
 * Request body with two strings, pusheId and version, each null until its setter is called.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

public class ProfileRequestModel {
    String pusheId;
    String version;

    public String getPusheId() {
        return pusheId;
    }

    public void setPusheId(String pusheId) {
        this.pusheId = pusheId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
