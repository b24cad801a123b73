/*
 * Receiver for the action code, type and info string that ListenerManager.sendBroadCast hands to
 * each registered listener.
 */
package garneren.com.GongJiang.Interface;


public interface IListener {
    void notifyAllActivity(int action, String type, String info);
}
