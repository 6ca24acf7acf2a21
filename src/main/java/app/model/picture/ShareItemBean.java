/*
 * Holds a label, URL, file path and size for one item, all stored as strings set by the
 * constructor.
 */
package app.model.picture;

import androidx.databinding.BaseObservable;

public class ShareItemBean extends BaseObservable {
    public String label;
    public String url;
    public String path;
    public String size;

    public ShareItemBean(String action, String label, String url,String path,String size) {
        this.label = label;
        this.url = url;
        this.path = path;
        // Size is kept as a String, so any number must be formatted before it is passed in.
        this.size =size;
    }
}
