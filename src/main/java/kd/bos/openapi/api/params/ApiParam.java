/*
 * Carries the request whose url the dispatcher uses to fetch API metadata.
 */
package kd.bos.openapi.api.params;

public class ApiParam {
    private ApiRequest request;

    public ApiParam(ApiRequest request) {
        this.request = request;
    }

    public ApiRequest getRequest() {
        return request;
    }
}
