package kd.bos.openapi.servicehelper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.openapi.api.params.ApiParam;
import kd.bos.openapi.api.params.ApiRequest;
import kd.bos.openapi.api.params.ServiceApiData;
import kd.bos.openapi.common.constant.ApiServiceType;
import kd.bos.openapi.common.model.OpenApiData;
import kd.bos.openapi.common.spi.OpenApiDataServiceFactory;

class DispatchApiServiceHelperTest {
    private static final Map<String, OpenApiData> APIS = Map.of(
            "/op", new OpenApiData("fi", ApiServiceType.OPERATION, "bd_material"),
            "/cust", new OpenApiData("fi", ApiServiceType.CUSTOM, null),
            "/ai", new OpenApiData("fi", ApiServiceType.AI, null),
            "/script", new OpenApiData("fi", ApiServiceType.SCRIPT, null));

    @BeforeAll
    static void handInMetadata() {
        OpenApiDataServiceFactory.setOpenApiDataService(APIS::get);
    }

    private static ApiParam param(String url) {
        return new ApiParam(new ApiRequest(new ServiceApiData(url)));
    }

    @Test
    void eachServiceTypeRoutesByItsKey() {
        assertRouted("/op", "bos.fi.api.fi-api.bd_material");
        assertRouted("/cust", "bos.fi.api.fi-api.custapi");
        assertRouted("/ai", "bos.fi.api.fi-api.aiapi");
        assertRouted("/script", "bos.fi.api.fi-api.scriptapi");
    }

    private static void assertRouted(String url, String key) {
        System.setProperty(key, "routed");
        ApiParam param = param(url);
        assertEquals("routed got " + param, DispatchApiServiceHelper.invokeApiService(DispatchApiServiceHelper.FACTORY_QUALIFIED_PREFIX, "api", "EchoService", "execute", param));
    }
}
