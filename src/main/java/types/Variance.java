/*
 * Projection variance kinds; toString yields each constant's label rather than its name.
 */
package types;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");
    
    private final String label;

    Variance(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
