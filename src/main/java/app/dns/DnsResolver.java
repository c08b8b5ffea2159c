package app.dns;

import android.content.Context;

import app.helper.AppNotifySetter;

/**
 * Where the health-data socket is: the address in the app's "socketDebugUrl" setting (host:port),
 * or none, and then the socket's own host name is used.
 */
public final class DnsResolver {
    /** host:port of the socket, or "" for the default host. */
    public final String ip;

    private DnsResolver(String ip) {
        this.ip = ip;
    }

    public static DnsResolver get(Context context) {
        return new DnsResolver(AppNotifySetter.getConfig("socketDebugUrl"));
    }
}
