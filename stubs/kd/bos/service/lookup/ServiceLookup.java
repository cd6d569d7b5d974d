// Stand-in for the platform's service lookup: the app id set for the key as a system property,
// else the app id that the key names (bos.<appId>...).
package kd.bos.service.lookup;

public class ServiceLookup {
    public static String getServiceAppId(String key) {
        return System.getProperty(key, key.split("\\.")[1]);
    }
}
