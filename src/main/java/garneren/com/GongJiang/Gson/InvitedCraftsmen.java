/*
 * Describes one need (title, note, price, scheduled time, cover and id) together with a list of
 * ArtisanBean entries, each giving an artisan's avatar, realname, cname, level, creation time,
 * score and two numeric ids. The outer object and its list are filled through setters and read
 * back through getters, with no checks on any value.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** One need with the craftsmen invited to it, built by InvitedCraftsmenActivity. */
public class InvitedCraftsmen {
    private String title;
    private String note;
    private String price;
    /**
     * scheduled_time is an int here, so an unset value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int scheduled_time;
    private String cover;
    private int id;
    /**
     * The getter returns the stored list itself and the setter keeps the caller's list, so adding
     * to the result changes this object; the field is null until set.
     */
    private List<ArtisanBean> list_artisan;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getScheduled_time() {
        return scheduled_time;
    }

    public void setScheduled_time(int scheduled_time) {
        this.scheduled_time = scheduled_time;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ArtisanBean> getList_artisan() {
        return list_artisan;
    }

    public void setList_artisan(List<ArtisanBean> list_artisan) {
        this.list_artisan = list_artisan;
    }

    public static class ArtisanBean {
        private String avatar_url;
        private String realname;
        private String cname;
        /**
         * level is an int and defaults to 0, while score beside it is text, so the two need
         * different handling when shown or sorted.
         */
        private int level;
        private String create_time;
        private String score;
        /**
         * id and uid are distinct int fields; swapping them in a setter call compiles without
         * complaint since they share a type.
         */
        private int id;
        private int uid;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
