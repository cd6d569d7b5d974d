/*
 * Metadata for one API as the metadata service returns it: owning app id, service kind and
 * business object. The test feeds a blank app id and a null kind, and expects the operation
 * entry's business object as its routing key's last segment.
 */
package kd.bos.openapi.common.model;

import kd.bos.openapi.common.constant.ApiServiceType;

public class OpenApiData {
    private String appId;
    private ApiServiceType apiServiceType;
    private String bizObject;

    public OpenApiData(String appId, ApiServiceType apiServiceType, String bizObject) {
        this.appId = appId;
        this.apiServiceType = apiServiceType;
        this.bizObject = bizObject;
    }

    public String getAppId() {
        return appId;
    }

    public ApiServiceType getApiServiceType() {
        return apiServiceType;
    }

    public String getBizObject() {
        return bizObject;
    }
}
