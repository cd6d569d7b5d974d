/*
 * Error codes for OpenApiException; the test expects Data_Invalid when the service type is
 * missing.
 */
package kd.bos.openapi.common.constant;

public enum ApiErrorCode {
    Data_Invalid
}
