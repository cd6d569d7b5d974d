/*
 * Runs one custom-service call end to end. Every url maps to fi CUSTOM metadata, and the property
 * set for the custapi key the test expects makes the lookup return routed. The printed reply
 * should therefore start with "routed got", followed by ApiParam's default Object text, since
 * ApiParam does not override toString.
 */
package kd.bos.openapi.servicehelper;

import kd.bos.openapi.api.params.ApiParam;
import kd.bos.openapi.api.params.ApiRequest;
import kd.bos.openapi.api.params.ServiceApiData;
import kd.bos.openapi.common.constant.ApiServiceType;
import kd.bos.openapi.common.model.OpenApiData;
import kd.bos.openapi.common.spi.OpenApiDataServiceFactory;

public class Example {
    public static void main(String[] args) {
        OpenApiDataServiceFactory.setOpenApiDataService(url -> new OpenApiData("fi", ApiServiceType.CUSTOM, null));
        System.setProperty("bos.fi.api.fi-api.custapi", "routed");
        ApiParam param = new ApiParam(new ApiRequest(new ServiceApiData("/fi/custom/query")));
        String result = DispatchApiServiceHelper.invokeApiService("EchoService", param);
        System.out.println(result);
    }
}
