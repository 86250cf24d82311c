package app.callback3;

/**
 * Who the DNS statistics are about: the pin of the signed-in user, if any.
 */
public class StatCollector {

    private static final StatCollector instance = new StatCollector();

    public volatile String pin;

    public static StatCollector getInstance() {
        return instance;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
