package app.net.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement addresses for server hosts (host replacement / DNS). A host with no replacement
 * resolves to "" and callers keep the host itself. Replacements come from {@link #put} and from
 * the system property {@code jt2.hosts}, read once: {@code host=address[,host=address...]}, e.g.
 * {@code -Djt2.hosts=api.gateway.example=127.0.0.1:8080} to send a host's calls to this machine.
 */
public class HostResolver {

    public static final String PROPERTY = "jt2.hosts";

    private static volatile HostResolver instance;

    public final Map<String, String> replacements = new ConcurrentHashMap<>();

    public HostResolver() {
        String setting = System.getProperty(PROPERTY, "");
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) replacements.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
    }

    public static HostResolver getInstance() {
        if (instance == null) {
            synchronized (HostResolver.class) {
                if (instance == null) instance = new HostResolver();
            }
        }
        return instance;
    }

    public void put(String host, String address) {
        if (address == null) replacements.remove(host);
        else replacements.put(host, address);
    }

    public String resolve(String host) {
        if (host == null) return "";
        String address = replacements.get(host);
        return address == null ? "" : address;
    }
}
