// Stand-in for the Facebook Audience Network's ad type (see AdView).
package com.facebook.ads;

public interface Ad {
}
