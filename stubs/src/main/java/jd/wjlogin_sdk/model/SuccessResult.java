// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: a success with a value
// (e.g. the seconds before another SMS code may be asked for).
package jd.wjlogin_sdk.model;

public class SuccessResult {
    private final int intVal;

    public SuccessResult(int intVal) { this.intVal = intVal; }

    public int getIntVal() { return intVal; }
}
