package com.brilano.tracking;

import android.content.Context;

import java.util.Map;

/**
 * Adjust, with the event token of each game event by name.
 */
public class AdjustTrackingProvider implements ITrackingProvider {
    private final Context m_context;
    private final Map<String, String> m_eventTokens;

    public AdjustTrackingProvider(Context context, Map<String, String> eventTokens) {
        m_context = context;
        m_eventTokens = eventTokens;
    }

    public Map<String, String> getEventTokens() {
        return m_eventTokens;
    }
}
