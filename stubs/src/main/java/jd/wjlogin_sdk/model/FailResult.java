// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the server's refusal of a
// request, with its reply code, message, values and an optional page to open.
package jd.wjlogin_sdk.model;

public class FailResult {
    private int replyCode;
    private String message;
    private int intVal;
    private String strVal;
    private JumpResult jumpResult = new JumpResult();

    public FailResult() {}

    public FailResult(int replyCode, String message) {
        this.replyCode = replyCode;
        this.message = message;
    }

    public int getReplyCode() { return replyCode; }
    public String getMessage() { return message; }
    public int getIntVal() { return intVal; }
    public void setIntVal(int intVal) { this.intVal = intVal; }
    public String getStrVal() { return strVal; }
    public void setStrVal(String strVal) { this.strVal = strVal; }
    public JumpResult getJumpResult() { return jumpResult; }
    public void setJumpResult(JumpResult jumpResult) { this.jumpResult = jumpResult; }
}
