/*
 * RouteTable.lookupPath maps page names to router paths: template pages get paths under one group,
 * the aliases "w" and "help" share one path, and unknown or null names give the illegal-key
 * marker.
 */
package h.g.a.b.b.router.table;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RouteTableTest {

    @Test
    public void templatePagesResolveToTheirRoutePaths() {
        assertEquals("/jdRouterGroupTemplate/go_modular_page", RouteTable.lookupPath("go_modular_page"));
        assertEquals("/jdRouterGroupTemplate/go_modular_pageShell", RouteTable.lookupPath("go_modular_pageShell"));
    }

    @Test
    public void aliasesShareOnePathAndUnknownNamesAreIllegal() {
        assertEquals(RouteTable.lookupPath("w"), RouteTable.lookupPath("help"));
        assertEquals("jd_router_illegal_key", RouteTable.lookupPath("no_such_page"));
        assertEquals("jd_router_illegal_key", RouteTable.lookupPath(null));
    }
}
