/*
 * Describes a set of operation buttons: one shared text colour int, two background ints and a list
 * of ButtonBean entries, each pairing an id and display text with an optional background int.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/**
 * 操作按钮
 */

public class OperationButtonBean {

    private int text_color;
    /**
     * Package-private rather than private, so classes in this package can read or replace the list
     * without the setter; it is null until assigned.
     */
    List<ButtonBean> btnList;
    private int btn_bg_null;
    private int btn_bg_line;

    public int getText_color() {
        return text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public List<ButtonBean> getBtnList() {
        return btnList;
    }

    public void setBtnList(List<ButtonBean> btnList) {
        this.btnList = btnList;
    }

    public int getBtn_bg_null() {
        return btn_bg_null;
    }

    public void setBtn_bg_null(int btn_bg_null) {
        this.btn_bg_null = btn_bg_null;
    }

    public int getBtn_bg_line() {
        return btn_bg_line;
    }

    public void setBtn_bg_line(int btn_bg_line) {
        this.btn_bg_line = btn_bg_line;
    }

    /**
     * There is no no-argument constructor, so each button needs at least btn_id and text when
     * created.
     */
    public static class ButtonBean{
        //对应请求后台的标识
        private String btn_id;
        //显示在上边的文字
        private String text;
        private int btn_bg;

        /**
         * Leaves btn_bg at 0; use the three-argument form to set it.
         */
        public ButtonBean(String btn_id, String text) {
            this.btn_id = btn_id;
            this.text = text;
        }
        public ButtonBean(String btn_id, String text,int btn_bg) {
            this.btn_id = btn_id;
            this.text = text;
            this.btn_bg = btn_bg;
        }

        public String getBtn_id() {
            return btn_id;
        }

        public void setBtn_id(String btn_id) {
            this.btn_id = btn_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getBtn_bg() {
            return btn_bg;
        }

        public void setBtn_bg(int btn_bg) {
            this.btn_bg = btn_bg;
        }

        @Override
        public String toString() {
            return "ButtonBean{" +
                    "btn_id='" + btn_id + '\'' +
                    ", text='" + text + '\'' +
                    ", btn_bg=" + btn_bg +
                    '}';
        }
    }
}
