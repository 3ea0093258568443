// Small working replacement for the image slider's indicator animation types (not drawn).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
