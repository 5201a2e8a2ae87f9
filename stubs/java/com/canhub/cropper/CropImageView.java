// Stands in for the canhub cropper's CropImageView: only its Guidelines choice.
package com.canhub.cropper;

public final class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
