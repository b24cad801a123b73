/*
 * Tells the scene-restore library which Activity to open for an incoming scene. The scene's action
 * string selects GoodsMsgActivity or CurrencyWebActivity, and the other two callbacks only log.
 */
package garneren.com.Utils;

import android.app.Activity;
import android.util.Log;

import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.mob.moblink.beans.SceneData;

import garneren.com.GongJiang.goods.activity.GoodsMsgActivity;
import garneren.com.GongJiang.web.CurrencyWebActivity;

public class SceneListener implements RestoreSceneListener {

    /**
     * 接收到场景信息的回调，用于判断场景信息，并返回需要跳转到的Activity
     *
     * @param scene 场景信息对象
     * @return 指定到达后要显示的Activity类型
     */
    @Override
    public Class<? extends Activity> willRestoreScene(Scene scene) {
        Log.i("SceneListener", scene.getParams().toString());
        // The scene is cast to SceneData.Res to read its action. Matching below is exact and
        // case-sensitive.
        SceneData.Res res = (SceneData.Res) scene;
        String action = res.getAction();
        if (action.equals("GoodsMsgActivity")) {
            //如果在scheme导致的场景数据中添加了一个新字段，例如：“roomId”:12345，这里可以获取到这个参数判断

            return GoodsMsgActivity.class;
        }
        if (action.equals("CurrencyWebActivity")) {
            //如果在scheme导致的场景数据中添加了一个新字段，例如：“roomId”:12345，这里可以获取到这个参数判断

            return CurrencyWebActivity.class;
        }

        // Any other action returns null, so no Activity class is chosen for that scene.
        return null;
    }

    /**
     * 遇到未找到处理场景信息的activity时调用，这里可以对场景做降级处理
     *
     * @param scene 场景信息对象
     */
    @Override
    public void notFoundScene(Scene scene) {
        Log.i("SceneListener", "未找到处理scene的activity时回调");
    }

    /**
     * 在拉起处理场景的Activity之后调用，可以在这里清空缓存或者关闭Activity
     *
     * @param scene 场景信息对象
     */
    @Override
    public void completeRestore(Scene scene) {
        Log.i("SceneListener", "在拉起处理场景的Activity之后调用");
    }
}
