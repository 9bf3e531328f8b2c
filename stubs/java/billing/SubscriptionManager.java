// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

import android.content.Context;

/** The active subscription, of which there is none unless a test has set it paid. */
public class SubscriptionManager {
    private static SubscriptionManager instance;

    public static void initialize(Context context) {
        if (instance == null) instance = new SubscriptionManager();
    }

    public static SubscriptionManager get() { return instance; }

    public Info getInfo() { return IapManager.paid ? new Info("premium") : null; }

    public static class Info {
        private final String packageName;

        public Info(String packageName) { this.packageName = packageName; }

        public String getPackageName() { return packageName; }
    }
}
