/*
 * Report categories whose labels serve as request tags; the log label selects the gzip upload
 * path.
 */
package app.net;

public enum ReportType {
    AUTH("auth"),
    LOG("log"),
    APP("app"),
    OTHER("other");

    ReportType(String label) {
        this.label = label;
    }

    public String label;

    public String getType() {
        return label;
    }
}
