/*
 * Reached when the lookup returns routed; tests check for its "routed got" prefix.
 */
package kd.bos.openapi.servicehelper.routed;

public class EchoService {
    public String execute(Object param) {
        return "routed got " + param;
    }
}
