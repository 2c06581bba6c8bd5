package com.vellerio.sdk.internal;

import java.nio.charset.Charset;

final class CharsetDefaults {

    static final Charset DEFAULT = Charset.forName("UTF-8");

    private CharsetDefaults() {
    }
}
