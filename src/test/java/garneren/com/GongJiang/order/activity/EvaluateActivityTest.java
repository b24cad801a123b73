/*
 * Drives the review screen for a purchase order. start launches it with an order id, from_id 0 and
 * the purchase type. The first test presses confirm with one field missing at a time (content,
 * then the door-speed stars, then the service stars) and checks that nothing is sent until all
 * three are set. The other tests feed picked pictures in through onActivityResult. Each picture
 * first asks the backend for an upload token and is then uploaded to the qiniu stub, and only
 * pictures whose upload succeeded put a key into the review.
 */
package garneren.com.GongJiang.order.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.util.Collections;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.View.StarBarView;
import garneren.com.backend.Backend;

/**
 * Writing a review of a purchase order: the checks, then the review sent.
 */
public class EvaluateActivityTest extends AppTestBase {

    /**
     * from_id 0 reappears in the sent review as comment_id "0".
     */
    private static EvaluateActivity start(String oid) {
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        bundle.putInt("from_id", 0);
        bundle.putString("order_type", "order_purchase");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
    }

    @Test
    public void checksTheFieldsThenSendsTheReview() throws Exception {
        backend.reply("/api/purchaseAddEvaluate", "{\"code\":\"1\",\"msg\":\"\"}");
        EvaluateActivity evaluate = start("55");

        // The checks run in a fixed order (content, door score, service score), and each toast
        // names the first field still missing.
        evaluate.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("师傅很专业");
        evaluate.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请对上门速度评分", ShadowToast.getTextOfLatestToast());
        ((StarBarView) evaluate.findViewById(R.id.star_door)).setStarRating(4);
        evaluate.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请对服务质量评分", ShadowToast.getTextOfLatestToast());
        // None of the three blocked presses reached the backend.
        assertEquals(0, backend.calls("/api/purchaseAddEvaluate").size());

        ((StarBarView) evaluate.findViewById(R.id.star_server)).setStarRating(5);
        evaluate.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> evaluate.isFinishing());
        Backend.Call call = backend.calls("/api/purchaseAddEvaluate").get(0);
        assertEquals("55", call.form.get("order_id"));
        // score comes from star_server and door_score from star_door, so the ratings 5 and 4 set
        // above land here as "5" and "4".
        assertEquals("5", call.form.get("score"));
        assertEquals("4", call.form.get("door_score"));
        assertEquals("师傅很专业", call.form.get("content"));
        assertEquals("0", call.form.get("comment_id"));
        // After a successful send, the screen finishes and starts an activity whose class name
        // ends with AllToolsActivity.
        assertTrue(shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName().endsWith("AllToolsActivity"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void picturesGoToQiniuAndOnlyUploadedKeysAreSent() throws Exception {
        backend.reply("/api/purchaseAddEvaluate", "{\"code\":\"1\",\"msg\":\"\"}");
        EvaluateActivity evaluate = start("56");

        // qiniu.token("reviews") yields a token the qiniu stub accepts. It is registered before
        // the picture arrives because each picture fetches a token first.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("reviews") + "\"}}");
        // onActivityResult is called directly with a PictureSelector result intent holding one
        // picked file whose content is the single byte 7, standing in for the picker's return.
        evaluate.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {7}))));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The token request asks for type "image".
        assertEquals("image", backend.calls("/api/qiniu_uptoken").get(0).form.get("type"));
        // A token that the storage service didn't issue: the upload fails and no key is kept.
        qiniu.clear();
        evaluate.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {8}))));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) evaluate.findViewById(R.id.et_content)).setText("干净利落");
        ((StarBarView) evaluate.findViewById(R.id.star_door)).setStarRating(5);
        ((StarBarView) evaluate.findViewById(R.id.star_server)).setStarRating(5);
        evaluate.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> evaluate.isFinishing());
        // image holds the keys of the uploaded pictures.
        String image = backend.calls("/api/purchaseAddEvaluate").get(0).form.get("image");
        // The field equals the SHA-1 hex of byte 7, which matches the key the stub gave the stored
        // upload. The failed upload of byte 8 added no key, so with one key the field is just that
        // hash.
        assertEquals(ByteString.of((byte) 7).sha1().hex(), image);
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void anEmptyUploadTokenStillClosesTheWaitDialog() throws Exception {
        EvaluateActivity evaluate = start("57");
        // The token reply succeeds but carries a blank token.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"\"}}");
        evaluate.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {9}))));
        // The wait dialog is already showing right after the picture arrives, before any token
        // reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> backend.calls("/api/qiniu_uptoken").size() == 1);
        // After the token request is seen, waitForReplies lets its reply be handled, which is when
        // the dialog is expected to close.
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
