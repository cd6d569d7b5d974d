/*
 * Default target; its "api got" prefix lets tests tell it apart from the routed one.
 */
package kd.bos.openapi.servicehelper.api;

public class EchoService {
    public String execute(Object param) {
        return "api got " + param;
    }
}
