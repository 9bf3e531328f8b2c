/*
 * Defines one shared Visibility named protected_static, shown as protected with a protected static
 * comment, whose opposite is plain Protected.
 */
package beldania;

import visibility.Visibilities;
import visibility.Visibility;

public final class BeldaNiaModifier extends Visibility {

    public static final BeldaNiaModifier instance = new BeldaNiaModifier();

    private BeldaNiaModifier() {
        super("protected_static", true);
    }

    @Override
    public String label() {
        return "protected/*protected static*/";
    }

    @Override
    public Visibility getOpposite() {
        return Visibilities.Protected.INSTANCE;
    }
}
