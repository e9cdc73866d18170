// Stand-in for Google Mobile Ads (an ad service, not served here): the status handed on completion.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
