// Stand-in for the Vungle publisher SDK's orientation setting (see VunglePub).
package com.vungle.publisher;

public enum Orientation {
    autoRotate
}
