package garneren.com.CloudRoom.bean;

/** Device id given to the web page. */
public class Device {
    private String deviceId;

    /**
     * The only field and there is no getter, so the id is read only by serializing the object.
     */
    public Device(String deviceId) {
        this.deviceId = deviceId;
    }
}
