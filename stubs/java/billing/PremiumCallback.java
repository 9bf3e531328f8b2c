// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

/** Whether the user owns premium; the two names are the same report. */
public interface PremiumCallback {
    default void onPremiumChanged(boolean isPremium, int plan) { onResult(isPremium, plan); }

    default void onResult(boolean isPremium, int reason) {}
}
