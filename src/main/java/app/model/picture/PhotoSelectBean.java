/*
 * Holds an image's time string, URL and nullable selection flag.
 */
package app.model.picture;

public class PhotoSelectBean {
    public String imageTime;
    public String imageUrl;
    public Boolean selected;

}
