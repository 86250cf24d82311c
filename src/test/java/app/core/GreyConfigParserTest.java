/*
 * Checks that GreyConfigParser keeps the switches given in the JSON and fills the missing ones
 * with defaults. It also checks that ErrorCode suffixes are built on the base code and do not pile
 * up across calls.
 */
package app.core;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Risk / device checks: the server's switches, with their defaults when a key is missing. */
public class GreyConfigParserTest {

    @Test
    public void missingSwitchesTakeTheirDefaults() throws Exception {
        GreyConfig config = new GreyConfigParser().parseGreyConfig(new JSONObject("{\"verifyEid\":1,\"gather\":\"a\"}"));
        assertEquals(1, config.global);
        assertEquals(1, config.localEid);
        assertEquals(1, config.checkSum);
        assertEquals(0, config.reportError);
        assertEquals(1, config.verifyEid);
        assertEquals("a", config.gather);
        assertEquals("", config.partApps);
    }

    @Test
    public void errorCodesBuildSuffixesFromTheBaseCode() {
        // reset() runs first because COLLECT_ERROR is a shared constant, and its current code may
        // already hold suffixes from an earlier call.
        ErrorCode code = ErrorCode.COLLECT_ERROR.reset().appendCode("config");
        String once = code.getCurrentCode();
        assertEquals(true, once.endsWith("_config") && !once.endsWith("_config_config"));
        // A second appendCode without reset gives the same code, so each append starts again from
        // the base code.
        assertEquals(once, ErrorCode.COLLECT_ERROR.appendCode("config").getCurrentCode());
    }
}
