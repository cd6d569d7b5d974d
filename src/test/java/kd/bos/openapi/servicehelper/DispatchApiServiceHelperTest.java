/*
 * Exercises DispatchApiServiceHelper against in-process stubs, with a map standing in for the
 * metadata service and system properties steering the stubbed ServiceLookup, which answers a key
 * with the property set for it. Each routing check sets the property for the key it expects to
 * routed, and the expected reply "routed got" can only come from routed.EchoService. The reply
 * therefore shows whether the helper built exactly that key. Properties stay set after each test,
 * except the log flag.
 */
package kd.bos.openapi.servicehelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.openapi.api.params.ApiParam;
import kd.bos.openapi.api.params.ApiRequest;
import kd.bos.openapi.api.params.ServiceApiData;
import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.constant.ApiServiceType;
import kd.bos.openapi.common.exception.OpenApiException;
import kd.bos.openapi.common.model.OpenApiData;
import kd.bos.openapi.common.spi.OpenApiDataServiceFactory;

class DispatchApiServiceHelperTest {
    /**
     * Metadata keyed by url; /none has no service type and /blank an empty app id, to reach the
     * helper's edge cases.
     */
    private static final Map<String, OpenApiData> APIS = Map.of(
            "/op", new OpenApiData("fi", ApiServiceType.OPERATION, "bd_material"),
            "/cust", new OpenApiData("gl", ApiServiceType.CUSTOM, null),
            "/ai", new OpenApiData("ar", ApiServiceType.AI, null),
            "/script", new OpenApiData("ap", ApiServiceType.SCRIPT, null),
            "/none", new OpenApiData("fi", null, null),
            "/blank", new OpenApiData("", ApiServiceType.CUSTOM, null),
            "/log", new OpenApiData("hr", ApiServiceType.CUSTOM, null));

    @BeforeAll
    static void handInMetadata() {
        // APIS::get serves as the OpenApiDataService, so a url outside the map yields null
        // metadata.
        OpenApiDataServiceFactory.setOpenApiDataService(APIS::get);
    }

    private static ApiParam param(String url) {
        return new ApiParam(new ApiRequest(new ServiceApiData(url)));
    }

    @Test
    void eachServiceTypeRoutesByItsKey() {
        // Operation routing ends the key with the business object, bd_material, instead of a fixed
        // suffix.
        assertRouted("/op", "bos.fi.api.fi-api.bd_material");
        assertRouted("/cust", "bos.gl.api.gl-api.custapi");
        assertRouted("/ai", "bos.ar.api.ar-api.aiapi");
        assertRouted("/script", "bos.ap.api.ap-api.scriptapi");
    }

    /**
     * Any key other than this one makes the stub lookup return the key's second segment instead,
     * so the reply could not start with routed.
     */
    private static void assertRouted(String url, String key) {
        System.setProperty(key, "routed");
        ApiParam param = param(url);
        // The expected reply includes param through ApiParam's default Object toString, so it
        // matches only this instance.
        assertEquals("routed got " + param, DispatchApiServiceHelper.invokeApiService(DispatchApiServiceHelper.FACTORY_QUALIFIED_PREFIX, "api", "EchoService", "execute", param));
    }

    @Test
    void missingServiceTypeIsRejected() {
        // /none carries a null service type, which the helper must reject.
        OpenApiException e = assertThrows(OpenApiException.class, () -> DispatchApiServiceHelper.invokeApiService("EchoService", param("/none")));
        assertEquals(ApiErrorCode.Data_Invalid, e.getErrorCode());
        // The stub ResManager returns text unchanged, so the message is compared as written and
        // ends with the null type.
        assertEquals("不支持的服务类型：null", e.getMessage());
    }

    @Test
    void blankMetadataAppIdKeepsCallers() {
        // The metadata app id is empty, so the expected key takes the caller's app id, api, in its
        // place.
        assertRouted("/blank", "bos.api.api.api-api.custapi");
    }

    @Test
    void detailLogNamesKeyAndServiceApp() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stub LogFactory logs through java.util.logging under the class name, so this handler
        // sees the helper's log.
        StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
        Logger.getLogger(DispatchApiServiceHelper.class.getName()).addHandler(handler);
        // Turns on McConfigUtil.needWriteLogDetail; it is cleared right after, so later tests run
        // without detail logging.
        System.setProperty("openapi.log.detail", "true");
        assertRouted("/log", "bos.hr.api.hr-api.custapi");
        System.clearProperty("openapi.log.detail");
        // StreamHandler buffers its output, so it must be flushed before the bytes are read.
        handler.flush();
        assertTrue(out.toString().contains("invokeAppId bos.hr.api.hr-api.custapi,serviceAppId routed"));
    }

    @Test
    void shortestOverloadFillsDefaults() {
        // 42 is not an ApiParam; the expected "api got 42" shows the call reached api.EchoService
        // with no routed app id.
        assertEquals("api got 42", DispatchApiServiceHelper.invokeApiService("EchoService", 42));
    }

    @Test
    void invokeServiceSkipsLookup() {
        // A lookup with this key would turn routed into api and give "api got 7"; expecting
        // "routed got 7" checks that the app id is used as passed.
        System.setProperty("bos.routed.api.routed-api.", "api");
        assertEquals("routed got 7", DispatchApiServiceHelper.invokeService("routed", "EchoService", "execute", 7));
    }
}
