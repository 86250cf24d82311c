// Stand-in for PrivacyHelper of JD's security SDK (com.jd.stat.security), which is not served: the
// app tells the SDK whether the user accepted the privacy terms.
package com.jd.stat.security;

public interface PrivacyHelper {
    boolean isOpen();
}
