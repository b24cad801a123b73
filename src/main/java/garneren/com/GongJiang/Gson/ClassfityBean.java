/*
 * Holds a reply whose top-level list contains DataBean groups, each a name plus a list of
 * ChildrenBean entries. ChildrenBean implements the adapter library's MultiItemEntity, so a
 * multi-item list adapter can ask each child for an item type and pick a row layout from it. That
 * type is derived from list_img alone. All other accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** Reply listing the second-level categories with their children. */
public class ClassfityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ChildrenBean implements MultiItemEntity {
        private String list_img;
        private String name;
        private String parent_id;
        private String id;
        /**
         * goods_num is an int and reads 0 when unset, while parent_id and id are Strings.
         */
        private int goods_num;

        public String getList_img() {
            return list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        @Override
        public int getItemType() {
            // Returns 0 when list_img holds at least one character and 1 when it is null or empty;
            // for example "a.png" gives 0, while "" and null give 1. The null check runs first, so
            // isEmpty is never called on null.
            return list_img != null && !list_img.isEmpty() ? 0 : 1;
        }
    }

    public static class DataBean {
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }
}
