// Stand-in for lzy ImagePicker's ImageItem, written from the app's calls: a picked image, passed
// in intents as Serializable; the app reads and sets its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
