package garneren.com.YunXin.extension;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Chat card of a posted need (type 14): need id, picture, note, price, address and time. */
public class NeedsAttachment implements MsgAttachment {

    private final int type = 14;
    private String need_id;
    private String imageUrl;
    private String note;
    private String price;
    private String address;
    private String date_time;

    public String getNeed_id() {
        return need_id;
    }

    public void setNeed_id(String need_id) {
        this.need_id = need_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
