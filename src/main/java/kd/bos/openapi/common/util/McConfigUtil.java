/*
 * Only the value true, in any letter case, turns detail logging on; an unset property gives false.
 */
package kd.bos.openapi.common.util;

public class McConfigUtil {
    public static boolean needWriteLogDetail() {
        return Boolean.parseBoolean(System.getProperty("openapi.log.detail"));
    }
}
