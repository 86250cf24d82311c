// Stand-in for the Xiaomi push SDK's command message (the short name the code imports): a command, its arguments and its result code.
package g.w.c.a;

import java.util.ArrayList;
import java.util.List;

public class x0 {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public x0(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments == null ? new ArrayList<String>() : arguments;
        this.resultCode = resultCode;
    }

    /** The command, e.g. "register". */
    public String a() {
        return command;
    }

    /** The arguments, e.g. the registration id. */
    public List<String> b() {
        return arguments;
    }

    /** The result code, 0 for success. */
    public long c() {
        return resultCode;
    }
}
