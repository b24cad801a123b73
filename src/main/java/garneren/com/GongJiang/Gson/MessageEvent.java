/*
 * Wraps a string map given to the constructor; getMessage hands back that same map.
 */
package garneren.com.GongJiang.Gson;

import java.util.Map;

public class MessageEvent {

    private Map<String, String> token;

    public MessageEvent(Map<String, String> token) {
        this.token = token;
    }

    public Map<String, String> getMessage() {
        return token;
    }
}
