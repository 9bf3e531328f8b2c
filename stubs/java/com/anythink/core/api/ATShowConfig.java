// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.core.api;

public class ATShowConfig {
    public String scenarioId;
    public String showCustomExt;

    public static class Builder {
        private final ATShowConfig config = new ATShowConfig();

        public Builder scenarioId(String id) { config.scenarioId = id; return this; }

        public Builder showCustomExt(String ext) { config.showCustomExt = ext; return this; }

        public ATShowConfig build() { return config; }
    }
}
