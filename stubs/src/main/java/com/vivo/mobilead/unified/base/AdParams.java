/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** One ad request: its position id and the values the app set, written out by toString for the log. */
public class AdParams {
    private final String positionId;
    private final Map<String, Object> values;

    private AdParams(String positionId, Map<String, Object> values) {
        this.positionId = positionId;
        this.values = values;
    }

    public String getPositionId() {
        return positionId;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId + " " + values;
    }

    public static class Builder {
        private final String positionId;
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            return set("wxAppid", wxAppid);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return set("refreshIntervalSeconds", seconds);
        }

        public Builder setFloorPrice(int floorPrice) {
            return set("floorPrice", floorPrice);
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return set("fetchTimeout", fetchTimeout);
        }

        public Builder setSplashOrientation(int orientation) {
            return set("splashOrientation", orientation);
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return set("videoPolicy", videoPolicy);
        }

        public Builder setNativeExpressWidth(int width) {
            return set("nativeExpressWidth", width);
        }

        public Builder setNativeExpressHegiht(int height) {
            return set("nativeExpressHeight", height);
        }

        public AdParams build() {
            return new AdParams(positionId, new LinkedHashMap<>(values));
        }
    }
}
