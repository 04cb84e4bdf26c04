package app.manager;

/**
 * App-wide manager singleton. release() drops the instance; the next getInstance() makes a new one.
 */
public class AppManager {
    public static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
