package app.market;

import com.selroza.frame.utils.DesUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The request signing key comes from the app's native library, which cannot load on this JVM; the
 * market screen tests sign with a test key of their own. (The shadow also gives those tests a
 * sandbox of their own, so the SDKs they start leave other tests' state alone.)
 */
@Implements(DesUtils.class)
public class ShadowDesUtils {

    @Implementation
    protected static String get_HASH_KEY() {
        return "market-test-key";
    }
}
