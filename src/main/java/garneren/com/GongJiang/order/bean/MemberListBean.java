/*
 * Holds one order row as flat fields: ids for the user, shop and artisan, a type code, several
 * time values and status codes as ints, and a mobile number as a String. Each getter returns its
 * field and each setter overwrites it as given, so the class holds no derived state and nothing
 * links one field to another.
 */
package garneren.com.GongJiang.order.bean;

public class MemberListBean {

    private int id;
    private String sn;
    /**
     * type is a raw int code; when unset it reads 0, the same as every other int field here.
     */
    private int type;
    private int user_id;
    private int shop_id;
    private int artisan_id;
    /**
     * The five time fields created_at, finish_at, tail_at, closed_at and closed_after_at are ints
     * capped at 2147483647 and are not ordered against each other.
     */
    private int created_at;
    private int finish_at;
    private int tail_at;
    private int closed_at;
    private int comment_status;
    private int after_status;
    private int closed_after_at;
    /**
     * The only String field, so it alone can be null; the int fields fall back to 0.
     */
    private String mobile;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getArtisan_id() {
        return artisan_id;
    }

    public void setArtisan_id(int artisan_id) {
        this.artisan_id = artisan_id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getTail_at() {
        return tail_at;
    }

    public void setTail_at(int tail_at) {
        this.tail_at = tail_at;
    }

    public int getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(int closed_at) {
        this.closed_at = closed_at;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public int getAfter_status() {
        return after_status;
    }

    public void setAfter_status(int after_status) {
        this.after_status = after_status;
    }

    public int getClosed_after_at() {
        return closed_after_at;
    }

    public void setClosed_after_at(int closed_after_at) {
        this.closed_after_at = closed_after_at;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
