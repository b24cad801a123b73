/*
 * Hosts a web page under Contacts.shopDomainUrl in a WebView with JavaScript and DOM storage
 * enabled, and covers page loads with a progress dialog. Page alerts become native dialogs, and
 * the page's file inputs are answered by launching an image picker. The pending WebView callback
 * is held in one of two fields until onActivityResult delivers the picked Uri or null and clears
 * it, so a later file input can be served.
 */
package garneren.com.GongJiang.myactivitys;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garneren.com.Config.Contacts;
import garneren.com.R;

public class YZEnterpriseCheckinActivity extends AppCompatActivity {

    /**
     * Request codes that tell the two picker launches apart: FILECHOOSER_RESULTCODE comes from
     * onShowFileChooser and REQ_CHOOSE comes from selectImage.
     */
    private int FILECHOOSER_RESULTCODE=101;
    private int REQ_CHOOSE=102;

    /**
     * mUploadMessage holds the single-Uri callback from the openFileChooser overloads;
     * uploadMessageAboveL holds the array callback from onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_enterprise_checkin);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView webview = (WebView) findViewById(R.id.mywebview);

        dialog = new ProgressDialog(this);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);

        settings.setUseWideViewPort(true); //支持页面的viewport宽度设置
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webview.loadUrl(Contacts.shopDomainUrl+"single/alliance/index.html");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The same dialog is shown at each page start and dismissed on finish or on a load
                // error, so a failed request does not leave it showing.
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                dialog.dismiss();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The native dialog replaces the WebView's own alert; result.confirm() is called
                // at once so the script continues without waiting for the button, and returning
                // true tells the WebView the alert was handled.
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("xxx提示").setMessage(message).setPositiveButton("确定", null);
                b.setCancelable(false);
                b.create().show();
                result.confirm();

                return true;
            }

            // These overloads carry no @Override because they are not in the public
            // WebChromeClient API; older WebView versions find them by signature. All three store
            // the callback and call selectImage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg){
                mUploadMessage = uploadMsg;
                selectImage();
            }

            public void openFileChooser( ValueCallback uploadMsg, String acceptType ){
                mUploadMessage = uploadMsg;
                selectImage();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                mUploadMessage = uploadMsg;
                selectImage();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams){
                // Any earlier array callback is answered with null first, because the WebView
                // waits for that answer before it can open another chooser.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }

                uploadMessageAboveL = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE);

                // Returning true tells the WebView that filePathCallback will be answered later,
                // from onActivityResultAboveL.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog window is not left attached to a destroyed
        // activity.
        dialog.dismiss();
        super.onDestroy();
    }

    private void selectImage(){
        // Below KITKAT a GET_CONTENT intent is started, and its result answers mUploadMessage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, null), REQ_CHOOSE);
        } else {
            // From KITKAT on, the picker lists images from the external media store; both branches
            // reuse REQ_CHOOSE.
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null), REQ_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode==FILECHOOSER_RESULTCODE || requestCode==REQ_CHOOSE)
        {
            // Returns when no callback is waiting; result is null when the picker was cancelled or
            // returned no intent, and it is used only for the single-Uri callback.
            if (null == mUploadMessage && null == uploadMessageAboveL) return;
            Uri result=intent==null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority; each callback is set to null after it is answered
            // so the next file input starts clean.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            }else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage=null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if(requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null){
            return;
        }

        // results stays null on cancel or a missing intent, and the WebView reads null as no file
        // chosen. Selected ClipData items fill the array first, then a non-null data string
        // replaces it with a single Uri; for example, one picked image yields a one-element array.
        Uri[] results = null;

        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null){
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
