package visibility;

/**
 * A declaration's visibility: its name, whether it is public API, the label it prints as and the
 * plain visibility it stands for.
 */
public abstract class Visibility {
    private final String name;
    private final boolean isPublicApi;

    protected Visibility(String name, boolean isPublicApi) {
        this.name = name;
        this.isPublicApi = isPublicApi;
    }

    public final String getName() {
        return name;
    }

    public final boolean isPublicApi() {
        return isPublicApi;
    }

    public String label() {
        return name;
    }

    public Visibility getOpposite() {
        return this;
    }

    @Override
    public String toString() {
        return label();
    }
}
