/*
 * Pairs whatever CodeBean carries with an Address.DataBean payload kept in data.
 */
package garneren.com.GongJiang.Gson;

public class AddressResultBean extends CodeBean {

    private Address.DataBean data;

    public Address.DataBean getData() {
        return data;
    }

    public void setData(Address.DataBean data) {
        this.data = data;
    }
}
