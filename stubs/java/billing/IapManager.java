// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers unpaid: the premium callbacks hear false and every purchase fails as billing-unavailable.
 * Only test code (in this package) may set {@link #paid}.
 */
public class IapManager {
    public static final int BILLING_UNAVAILABLE = 3;
    static boolean paid = false;

    private final List<PurchaseListener> purchaseListeners = new ArrayList<>();
    private final List<SubscriptionListener> subscriptionListeners = new ArrayList<>();

    public IapManager(Context context, List<String> productSkus, List<String> consumableSkus,
                      List<String> subscriptionSkus, String licenseKey, boolean debug) {
    }

    public void addPremiumCallback(PremiumCallback callback) { callback.onPremiumChanged(paid, 0); }

    public void setPremiumCallback(PremiumCallback callback) { addPremiumCallback(callback); }

    public void addPurchaseListener(PurchaseListener listener) { purchaseListeners.add(listener); }

    public void setPurchaseListener(PurchaseListener listener) {
        purchaseListeners.clear();
        purchaseListeners.add(listener);
    }

    public void addSubscriptionListener(SubscriptionListener listener) { subscriptionListeners.add(listener); }

    public void setSubscriptionListener(SubscriptionListener listener) {
        subscriptionListeners.clear();
        subscriptionListeners.add(listener);
    }

    /**
     * This stub ignores the activity and opens no purchase screen, unlike a real billing library.
     * Unless test code has set paid, each listener at once hears a billing-unavailable failure.
     */
    public void purchaseProduct(Activity activity, String sku) {
        PurchaseInfo info = new PurchaseInfo(sku);
        for (PurchaseListener l : purchaseListeners) {
            if (paid) l.onProductPurchased(info); else l.onPurchaseFailed(info, BILLING_UNAVAILABLE);
        }
    }

    public void purchaseSubscription(Activity activity, String sku) {
        PurchaseInfo info = new PurchaseInfo(sku);
        for (SubscriptionListener l : subscriptionListeners) {
            if (paid) l.onSubscriptionPurchased(info); else l.onPurchaseFailed(info, BILLING_UNAVAILABLE);
        }
    }

    public void release() {
        purchaseListeners.clear();
        subscriptionListeners.clear();
    }
}
