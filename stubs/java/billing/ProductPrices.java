// Stand-in for the in-app billing library (not served): there is no store, so nothing is ever paid.
package billing;

import java.util.List;

public class ProductPrices {
    private final List<PriceGroup> groups;

    public ProductPrices(List<PriceGroup> groups) { this.groups = groups; }

    public List<PriceGroup> priceGroups() { return groups; }

    public static class PriceGroup {
        private final List<PriceItem> items;

        public PriceGroup(List<PriceItem> items) { this.items = items; }

        public List<PriceItem> priceItems() { return items; }
    }

    public static class PriceItem {
        private final String price;

        public PriceItem(String price) { this.price = price; }

        public String price() { return price; }
    }
}
