/*
 * Carries the url that the metadata service is queried with.
 */
package kd.bos.openapi.api.params;

public class ServiceApiData {
    private String url;

    public ServiceApiData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
