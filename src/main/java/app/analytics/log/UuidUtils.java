/*
 * Returns a fresh random UUID string, used as the log id of each request.
 */
package app.analytics.log;

import java.util.UUID;

public class UuidUtils {

    public static synchronized String newUuid() {
        return UUID.randomUUID().toString();
    }

}
