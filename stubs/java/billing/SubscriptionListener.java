// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

import java.util.Map;

/** Subscriptions; each event has two names, and overriding either one hears it. */
public interface SubscriptionListener {
    default void onSubscriptionPurchased(PurchaseInfo info) { onSubscriptionComplete(info); }

    default void onSubscriptionComplete(PurchaseInfo info) {}

    default void onSubscriptionRestored(PurchaseInfo info) {}

    default void onPurchaseFailed(PurchaseInfo info, Integer error) { onSubscriptionError(info, error); }

    default void onSubscriptionError(PurchaseInfo info, Integer error) {}

    default void onPricesLoaded(Map<String, ProductPrices> prices) { onPricesUpdated(prices); }

    default void onPricesUpdated(Map<?, ?> prices) {}
}
