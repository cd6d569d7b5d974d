/*
 * Service kinds; the test expects each kind to give a different routing-key suffix.
 */
package kd.bos.openapi.common.constant;

public enum ApiServiceType {
    OPERATION, CUSTOM, AI, SCRIPT
}
