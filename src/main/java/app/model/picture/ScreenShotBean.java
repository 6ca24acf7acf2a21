/*
 * Groups image entries under one imageTime string, with each entry holding a URL and a boxed
 * selection flag.
 */
package app.model.picture;

import java.util.List;

public class ScreenShotBean {
    public String imageTime;

    public List<ScreenShotImageUrlBean> imageUrlBeans;

    public static class ScreenShotImageUrlBean {
        public String imageUrl;

        /**
         * A boxed Boolean starts as null, so unboxing it before it is set throws
         * NullPointerException.
         */
        public Boolean selected;

        @Override
        public String toString() {
            return "ImageUrlBean{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", isSelect=" + selected +
                    '}';
        }
    }
    @Override
    public String toString() {
        // Prints the nested list through List.toString, which calls each entry's toString, or
        // prints "null" when the list is unset.
        return "ScreenShotBean{" +
                "imageTime='" + imageTime + '\'' +
                ", bean=" + imageUrlBeans +
                '}';
    }
}
