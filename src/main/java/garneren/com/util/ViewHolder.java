/*
 * A plain data pair holding an int image value and a text string.
 */
package garneren.com.util;

public class ViewHolder {
    public int imageView ;
    public String textView;
}
