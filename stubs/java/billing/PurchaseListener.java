// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

import java.util.Map;

/** One-time products; each event has two names, and overriding either one hears it. */
public interface PurchaseListener {
    default void onProductPurchased(PurchaseInfo info) { onPurchaseComplete(info); }

    default void onPurchaseComplete(PurchaseInfo info) {}

    default void onProductRestored(PurchaseInfo info) { onPurchaseRestored(info); }

    default void onPurchaseRestored(PurchaseInfo info) {}

    default void onPurchaseFailed(PurchaseInfo info, Integer error) { onPurchaseError(info, error); }

    default void onPurchaseError(PurchaseInfo info, Integer error) {}

    default void onPricesLoaded(Map<String, ProductPrices> prices) { onPricesUpdated(prices); }

    default void onPricesUpdated(Map<?, ?> prices) {}
}
