package app.dns.upload;

/**
 * Tells IPv6 address literals (which URLs must bracket) from the rest.
 */
public class IpUtils {

    public static boolean isIpv6(String address) {
        return address != null && address.indexOf(':') >= 0 && address.matches("[0-9A-Fa-f:.]+");
    }
}
