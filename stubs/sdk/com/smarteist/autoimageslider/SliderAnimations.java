// Small working replacement for the image slider's page transforms (not animated).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
