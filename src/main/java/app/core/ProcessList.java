/*
 * Lists processes by scanning /proc. Each directory whose name parses as an integer is treated as
 * a PID and wrapped in an ag. Non-numeric entries are skipped, and so are entries whose ag
 * construction throws ag.b. An IOException is logged with the PID and that entry is skipped.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logo.ag;

public class ProcessList {
    public static List<ag> getRunningProcesses() {
        List<ag> procList = new ArrayList<ag>();
        for (File f : new File("/proc").listFiles()) {
            if (f.isDirectory()) {
                int pid = 0;
                try {
                    pid = Integer.parseInt(f.getName());
                } catch (NumberFormatException e) {
                    // This is not a process folder in /proc.
                    continue;
                }
                try {
                    procList.add(new ag(pid));
                } catch (ag.b e) {
                    continue;
                } catch (IOException ioe) {
                    String errorLog = String.format("Error reading from /proc/%d.", pid);
                    FileLog.logErrorWithException("AndroidProcesses", errorLog, ioe);
                    continue;
                }
            }
        }
        return procList;
    }
}
