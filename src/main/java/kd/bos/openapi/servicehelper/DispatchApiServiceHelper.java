/*
 * Routes open API service calls through a dispatcher to the right service app. The public
 * overloads fill in defaults and funnel into the five-argument method. When the first argument is
 * an ApiParam, that method reads its request URL and loads API metadata. The metadata's app id and
 * service type build a lookup key, which ServiceLookup maps to the app id used by
 * DispatchServiceHelper. A separate invokeService skips this lookup and dispatches straight to the
 * given app id.
 */
package kd.bos.openapi.servicehelper;

import java.text.MessageFormat;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.api.params.ApiParam;
import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.constant.ApiServiceType;
import kd.bos.openapi.common.exception.OpenApiException;
import kd.bos.openapi.common.model.OpenApiData;
import kd.bos.openapi.common.spi.OpenApiDataServiceFactory;
import kd.bos.openapi.common.util.McConfigUtil;
import kd.bos.service.lookup.ServiceLookup;
import kd.bos.servicehelper.DispatchServiceHelper;

public class DispatchApiServiceHelper {
    private static Log log = LogFactory.getLog(DispatchApiServiceHelper.class);
    public static final String APP_ID = "api";
    public static final String FACTORY_QUALIFIED_PREFIX = "kd.bos.openapi.servicehelper";
    public static final String EXECUTE = "execute";
    public static final String EXECUTE_SERVICE = "executeService";
    private static final String CUSTAPI = "custapi";
    private static final String AIAPI = "aiapi";
    private static final String SCRIPT_API = "scriptapi";
    private static final String APP_BOS = "bos";
    private static final String SPLITTAG = ".";

    /**
     * Each shorter overload supplies one default and delegates onward: method EXECUTE, then app id
     * APP_ID, then FACTORY_QUALIFIED_PREFIX.
     */
    public static <T> T invokeApiService(String serviceName, Object... params) {
        return invokeApiService(serviceName, EXECUTE, params);
    }

    public static <T> T invokeApiService(String serviceName, String methodName, Object... params) {
        return invokeApiService(APP_ID, serviceName, methodName, params);
    }

    public static <T> T invokeApiService(String appId, String serviceName, String methodName, Object... params) {
        return invokeApiService(FACTORY_QUALIFIED_PREFIX, appId, serviceName, methodName, params);
    }

    public static <T> T invokeApiService(String factoryQualifiedPrefix, String appId, String serviceName, String methodName, Object... params) {
        String currentAppId = appId;
        String serviceOpId = "";
        // Only the first argument is inspected. With no arguments, a non-ApiParam first argument,
        // an empty URL or no metadata found, the caller's appId is kept and serviceOpId stays
        // empty.
        if (null != params && params.length > 0 && params[0] instanceof ApiParam) {
            String url = ((ApiParam) params[0]).getRequest().getServiceApiData().getUrl();
            if (!StringUtils.isEmpty(url)) {
                OpenApiData api = OpenApiDataServiceFactory.getOpenApiDataService().getOpenApiData(url);
                if (null != api) {
                    String metadataAppId = api.getAppId();
                    // A blank app id in the metadata leaves the caller's appId in place instead of
                    // clearing it.
                    if (!StringUtils.isEmpty(metadataAppId)) {
                        currentAppId = metadataAppId;
                    }
                    if (ApiServiceType.OPERATION == api.getApiServiceType()) {
                        // Operation APIs use the business object id as the key suffix, so each
                        // form resolves separately; custom, AI and script APIs share one fixed
                        // suffix per type.
                        serviceOpId = api.getBizObject();
                    } else if (api.getApiServiceType() == ApiServiceType.CUSTOM) {
                        serviceOpId = CUSTAPI;
                    } else if (api.getApiServiceType() == ApiServiceType.AI) {
                        serviceOpId = AIAPI;
                    } else {
                        // Any service type other than operation, custom, AI or script is rejected
                        // with Data_Invalid before any lookup happens.
                        if (ApiServiceType.SCRIPT != api.getApiServiceType()) {
                            throw new OpenApiException(ApiErrorCode.Data_Invalid, String.format(ResManager.loadKDString("不支持的服务类型：%s", "DispatchApiServiceHelper_0", "bos-open-service"), api.getApiServiceType()));
                        }
                        serviceOpId = SCRIPT_API;
                    }
                }
            }
        }
        // lookup key: bos.<appId>.api.<appId>-api.<serviceOpId>
        String currentAppApi = currentAppId + "-api";
        // For example, app id "fi" with a custom API gives "bos.fi.api.fi-api.custapi". With no
        // metadata and the default app id, the key is "bos.api.api.api-api." and ends in a bare
        // dot.
        String invokeAppId = APP_BOS.concat(SPLITTAG).concat(currentAppId).concat(SPLITTAG).concat("api").concat(SPLITTAG).concat(currentAppApi).concat(SPLITTAG).concat(serviceOpId);
        String serviceAppId = ServiceLookup.getServiceAppId(invokeAppId);
        // The detail-log check is evaluated separately before and after the call, so the start and
        // end lines may not both appear.
        if (McConfigUtil.needWriteLogDetail()) {
            log.info(MessageFormat.format("{0} ServiceLookup invokeAppId {1},serviceAppId {2}", "WebApi_log", invokeAppId, serviceAppId));
            log.info("api.invokeService start.");
        }
        // The cast is unchecked, so a wrong T only fails where the caller assigns the result.
        T result = (T) DispatchServiceHelper.invokeService(factoryQualifiedPrefix, serviceAppId, serviceName, methodName, params);
        if (McConfigUtil.needWriteLogDetail()) {
            log.info("api.invokeService end.");
        }
        return result;
    }

    /**
     * Uses appId directly as the service app id, with no metadata read and no ServiceLookup step.
     */
    public static <T> T invokeService(String appId, String serviceName, String methodName, Object... params) {
        return (T) DispatchServiceHelper.invokeService(FACTORY_QUALIFIED_PREFIX, appId, serviceName, methodName, params);
    }
}
