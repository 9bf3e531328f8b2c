// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

public class PurchaseInfo {
    private final String productId;

    public PurchaseInfo(String productId) { this.productId = productId; }

    public String getProductId() { return productId; }

    public String sku() { return productId; }
}
