/*
 * Holds one process-wide metadata service in a static field, null until setOpenApiDataService
 * runs.
 */
package kd.bos.openapi.common.spi;

public class OpenApiDataServiceFactory {
    private static OpenApiDataService openApiDataService;

    public static OpenApiDataService getOpenApiDataService() {
        return openApiDataService;
    }

    public static void setOpenApiDataService(OpenApiDataService service) {
        openApiDataService = service;
    }
}
