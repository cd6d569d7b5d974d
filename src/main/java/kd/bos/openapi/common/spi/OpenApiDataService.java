/*
 * Looks up API metadata by url; the test backs it with a map, so unknown urls give null.
 */
package kd.bos.openapi.common.spi;

import kd.bos.openapi.common.model.OpenApiData;

public interface OpenApiDataService {
    OpenApiData getOpenApiData(String url);
}
