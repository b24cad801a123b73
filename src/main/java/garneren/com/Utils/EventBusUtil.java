/*
 * Wraps the default EventBus instance, and defines MessageEvent, an int code with an optional
 * payload that subscribers branch on.
 */
package garneren.com.Utils;

import org.greenrobot.eventbus.EventBus;

/** EventBus shortcuts and the coded event the screens exchange. */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(MessageEvent event) {
        // The bus keeps the latest sticky event of this class and hands it to sticky subscribers
        // that register later.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * data stays null when the event is built with the code alone.
     */
    public static class MessageEvent<T> {
        private int code;
        private T data;

        public MessageEvent(int code) {
            this.code = code;
        }

        public MessageEvent(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
