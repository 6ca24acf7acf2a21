/*
 * Flat record of one image: its time string, URL and a boxed selection flag that starts as null.
 */
package app.model.picture;

public class InitBlurPhotoBean {
    public String imageTime;
    public String imageUrl;
    public Boolean selected;

    @Override
    public String toString() {
        return "InitMohuPhotoBean{" +
                "imageTime='" + imageTime + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", isSelect=" + selected +
                '}';
    }
}
