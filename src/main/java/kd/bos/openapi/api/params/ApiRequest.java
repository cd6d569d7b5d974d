/*
 * Holds the service data of one call; ApiParam wraps it, and ServiceApiData inside it carries the
 * url.
 */
package kd.bos.openapi.api.params;

public class ApiRequest {
    private ServiceApiData serviceApiData;

    public ApiRequest(ServiceApiData serviceApiData) {
        this.serviceApiData = serviceApiData;
    }

    public ServiceApiData getServiceApiData() {
        return serviceApiData;
    }
}
