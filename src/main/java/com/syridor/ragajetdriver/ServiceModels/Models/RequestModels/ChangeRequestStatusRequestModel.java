/*
 * Request body pairing a request id with the driver's response, given as a DriverResponseEnum.
 * Until both setters run, the id is 0 and the status is null, and nothing here checks either
 * value.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

import com.syridor.ragajetdriver.Enums.DriverResponseEnum;

public class ChangeRequestStatusRequestModel {
    long requestId;

    public DriverResponseEnum getStatus() {
        return status;
    }

    public void setStatus(DriverResponseEnum status) {
        this.status = status;
    }

    DriverResponseEnum status;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

}
