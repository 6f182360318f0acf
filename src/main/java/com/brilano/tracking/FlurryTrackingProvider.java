/*
 * Flurry analytics provider that holds the app context and the API key, which getApiKey hands back
 * as given.
 */
package com.brilano.tracking;

import android.content.Context;

public class FlurryTrackingProvider implements ITrackingProvider {
    private final Context m_context;
    private final String m_apiKey;

    public FlurryTrackingProvider(Context context, String apiKey) {
        m_context = context;
        m_apiKey = apiKey;
    }

    public String getApiKey() {
        return m_apiKey;
    }
}
