package logo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * A running process read from /proc/&lt;pid&gt;: its pid and the name in its cmdline. A process
 * with an empty cmdline (a kernel thread) is not an app process and throws {@link b}.
 */
public class ag {

    public final int pid;
    public final String name;

    public ag(int pid) throws IOException, b {
        this.pid = pid;
        String cmdline = read(new File("/proc/" + pid + "/cmdline"));
        int end = cmdline.indexOf('\0');
        this.name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        if (name.isEmpty()) {
            throw new b(pid);
        }
    }

    public static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Thrown for a /proc entry that is not an app process. */
    public static class b extends Exception {
        public b(int pid) {
            super("process " + pid + " is not an app process");
        }
    }
}
