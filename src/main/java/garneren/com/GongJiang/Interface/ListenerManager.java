/*
 * Shared registry, created lazily, that passes one action, type and info triple to every
 * registered IListener in the order they registered. The list is copy-on-write, so a listener can
 * register or unregister during sendBroadCast without breaking the loop that is already running.
 */
package garneren.com.GongJiang.Interface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


public class ListenerManager {

    public static ListenerManager listenerManager;

    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static ListenerManager getInstance() {
        if (listenerManager == null){
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    /**
     * Duplicates are not checked, so registering the same listener twice delivers each broadcast
     * to it twice.
     */
    public void registerListtener(IListener iListener){
        iListenerList.add(iListener);
    }

    public void unRegisterListener(IListener iListener){
        if (iListenerList.contains(iListener)){
            iListenerList.remove(iListener);
        }
    }

    public void sendBroadCast(int action, String type, String info){
        for (IListener iListener : iListenerList){
            iListener.notifyAllActivity(action, type, info);
        }
    }

}
