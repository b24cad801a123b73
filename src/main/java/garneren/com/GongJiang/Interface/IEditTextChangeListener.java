/*
 * Single-method callback that is told only whether text is present, not what the text is.
 */
package garneren.com.GongJiang.Interface;

public interface IEditTextChangeListener {

    void textChange(boolean hasText);

}
