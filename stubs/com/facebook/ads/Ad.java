// Stand-in for Facebook Audience Network (an ad service): an ad the listener hears about.
package com.facebook.ads;

public interface Ad {
}
