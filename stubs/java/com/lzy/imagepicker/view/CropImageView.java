// Stand-in for lzy ImagePicker's CropImageView, written from the app's calls: only its Style (the
// crop frame shape given to ImagePicker.setStyle) is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
