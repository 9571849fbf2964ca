// Stand-in for the iFlytek speech SDK's ParameterStore: string settings kept by key, written and read as "key=value,key=value".
package com.iflytek.thirdparty;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterStore {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public String getString(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public boolean remove(String key) {
        return values.remove(key) != null;
    }

    public void clear() {
        values.clear();
    }

    /** Adds every "key=value" pair of a comma-separated list; parts without "=" are skipped. */
    public void putAll(String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public ParameterStore copy() {
        ParameterStore copy = new ParameterStore();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
