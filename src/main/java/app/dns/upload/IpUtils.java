package app.dns.upload;

/**
 * Tells IPv6 address literals (which URLs must bracket) from the rest.
 */
public class IpUtils {

    public static boolean isIpv6(String address) {
        // an IPv6 literal has at least two colons; "host:port" has one
        return address != null && address.indexOf(':') != address.lastIndexOf(':')
                && address.matches("[0-9A-Fa-f:.]+");
    }
}
