/*
 * Exercises PublishedEvaluationActivity, which loads an order's review through talkDetail, submits
 * it through talkOrder and deletes it through talkDelete. open stores the token, stubs talkDetail
 * with the given reply and launches with a title_status. The tests pass 0 with score_status "0"
 * for a new review, and 1 with an existing comment for an edit. After a submit, a popup either
 * confirms, which finishes the screen, or shares, which posts to the share endpoint and here ends
 * with the toast "分享已取消".
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.util.RatingBar;

/**
 * Writing, editing and deleting an order's review.
 */
public class PublishedEvaluationActivityTest extends AppTestBase {

    /**
     * Extras carry what the screen shows and sends. order_sn "SN88" goes into talkOrder and
     * talkDelete, and order_id "88" goes into the share request.
     */
    private PublishedEvaluationActivity open(int titleStatus, String detail) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/comments/talkDetail", detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishedEvaluationActivity.class).putExtra("shop_name", "洁净店")
                .putExtra("thumb", "http://x/t.png").putExtra("order_sn", "SN88").putExtra("type_pj01", "1").putExtra("title_status", titleStatus).putExtra("order_id", "88");
        return Robolectric.buildActivity(PublishedEvaluationActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void newReviewIsSentAndConfirmed() throws Exception {
        PublishedEvaluationActivity review = open(0, "{\"code\":\"1\",\"data\":{\"score_status\":\"0\"}}");
        waitFor(() -> backend.calls("/api/comments/talkDetail").size() == 1);
        waitForReplies();
        // One picked picture is fed back as the picture selector's result. After the main looper
        // idles, the grid shows two cells, and tapping the drawn "删除" leaves one.
        review.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {5}))));
        shadowOf(getMainLooper()).idle();
        GridView grid = review.findViewById(R.id.gridView);
        assertEquals(2, grid.getChildCount());
        tapDrawn(review.getWindow().getDecorView(), "删除");
        assertEquals(1, grid.getChildCount());
        // With empty content, submitting only shows a toast; talkOrder is not called until the
        // text is set.
        review.findViewById(R.id.rl_commit_eval).performClick();
        assertEquals("请输入您的评价的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_content)).setText("师傅很专业");
        RatingBar stars = review.findViewById(R.id.stars);
        // The touch lands at half the bar's width and y 1. The test expects this to select the
        // value sent as "3.0", so changing the bar's layout changes the expected star.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() / 2, 1, 0));
        backend.reply("/api/comments/talkOrder", "{\"code\":\"1\",\"msg\":\"评价成功\"}");
        review.findViewById(R.id.rl_commit_eval).performClick();
        waitFor(() -> backend.calls("/api/comments/talkOrder").size() == 1);
        java.util.Map<String, String> sent = backend.calls("/api/comments/talkOrder").get(0).form;
        assertEquals("SN88", sent.get("order_sn"));
        assertEquals("师傅很专业", sent.get("content"));
        // "0" is the incognito value sent when the anonymity setting is left as loaded for a new
        // review.
        assertEquals("0", sent.get("incognito"));
        assertEquals("3.0", sent.get("star"));
        // The confirmation popup belongs to the application's shadow, not the activity, so it is
        // looked up there.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // tv_confirs in the popup must finish the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirs).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void existingReviewIsShownAndCanBeDeleted() throws Exception {
        // The existing comment fills the content field. hide_name "1" makes the screen show
        // "已关闭匿名评价".
        PublishedEvaluationActivity review = open(1, "{\"code\":\"1\",\"data\":{\"score_status\":\"1\",\"comment\":{\"content\":\"还行\",\"hide_name\":\"1\",\"star\":\"3\"}}}");
        waitFor(() -> "还行".equals(((EditText) review.findViewById(R.id.et_content)).getText().toString()));
        assertTrue(texts(review).contains("已关闭匿名评价"));
        review.findViewById(R.id.evalua_btn_delete).performClick();
        // The delete button asks first. Only the positive button sends talkDelete with the order
        // number, after which the screen finishes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        backend.reply("/api/comments/talkDelete", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/comments/talkDelete").size() == 1);
        assertEquals("SN88", backend.calls("/api/comments/talkDelete").get(0).form.get("order_sn"));
        waitFor(review::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void anEditedReviewKeepsThePictureLeftInTheGrid() throws Exception {
        // Only b.png gets a stubbed body. Both image URLs come from the detail reply and are built
        // on backend.base(), so the screen fetches them from the stub.
        backend.reply("/img/b.png", "B");
        PublishedEvaluationActivity review = open(1, "{\"code\":\"1\",\"data\":{\"score_status\":\"1\",\"comment\":{\"content\":\"还行\",\"hide_name\":\"1\",\"star\":\"3\","
                + "\"images\":[\"" + backend.base() + "img/a.png\",\"" + backend.base() + "img/b.png\"]}}}");
        waitFor(() -> backend.calls("/img/a.png").size() >= 1 && backend.calls("/img/b.png").size() >= 1);
        // mNewList is private and read by reflection. Waiting for a "base64" entry shows that a
        // downloaded picture has been encoded into the list the submit uses.
        java.lang.reflect.Field pictures = PublishedEvaluationActivity.class.getDeclaredField("mNewList");
        pictures.setAccessible(true);
        waitFor(() -> ((java.util.List<?>) pictures.get(review)).toString().contains("base64"));
        tapDrawn(review.getWindow().getDecorView(), "删除");
        backend.reply("/api/comments/talkOrder", "{\"code\":\"1\",\"msg\":\"评价成功\"}");
        review.findViewById(R.id.rl_commit_eval).performClick();
        waitFor(() -> backend.calls("/api/comments/talkOrder").size() == 1);
        String images = backend.calls("/api/comments/talkOrder").get(0).form.get("images");
        // After one picture is deleted, images must hold exactly one "data:image/png;base64,"
        // entry, with the only '|' being the trailing separator.
        assertTrue(images, images != null && images.startsWith("data:image/png;base64,") && images.indexOf('|') == images.length() - 1);
    }

    @Test
    public void sharingTheReviewedOrderEndsCancelledWithoutAnApp() throws Exception {
        // No star is touched here; the content "好" is enough for the submit to go through and show
        // the popup.
        PublishedEvaluationActivity review = open(0, "{\"code\":\"1\",\"data\":{\"score_status\":\"0\"}}");
        ((EditText) review.findViewById(R.id.et_content)).setText("好");
        backend.reply("/api/comments/talkOrder", "{\"code\":\"1\",\"msg\":\"评价成功\"}");
        review.findViewById(R.id.rl_commit_eval).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share reply is stubbed before tapping share. The request must carry order_id "88"
        // and group "3".
        backend.reply("/api1/xkl/share/share", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"share_url\":\"http://x/s\",\"title\":\"分享领红包\",\"content\":\"来领\",\"img\":\"http://x/i.png\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        waitFor(() -> backend.calls("/api1/xkl/share/share").size() == 1);
        java.util.Map<String, String> sent = backend.calls("/api1/xkl/share/share").get(0).form;
        assertEquals("88", sent.get("order_id"));
        assertEquals("3", sent.get("group"));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Choosing the WeChat row in the share dialog; the test expects the toast "分享已取消"
        // afterwards.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat).performClick();
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
