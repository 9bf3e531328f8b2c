/*
 * Callback for interactions that carry a ThemeElement, a uri and a premium flag. The two-argument
 * default delegates to Defaults with mask 4, so the flag becomes false.
 */
package app.util;

public interface FragmentInteractionListener {
    void onFragmentInteraction(ThemeElement key, String uri, boolean isAvailableInPremium);

    default void onFragmentInteraction(ThemeElement key, String uri) {
        Defaults.onFragmentInteraction(this, key, uri, false, 4, null);
    }

    public abstract static class Defaults {
        public static void onFragmentInteraction(FragmentInteractionListener listener, ThemeElement key, String uri, boolean isAvailableInPremium, int mask, Object obj) {
            // A non-null marker argument is rejected outright.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFragmentInteraction");
            } else {
                // Bit 4 marks the premium flag as omitted, so the caller's value is replaced with
                // false.
                if ((mask & 4) != 0) {
                    isAvailableInPremium = false;
                }

                listener.onFragmentInteraction(key, uri, isAvailableInPremium);
            }
        }
    }
}
