/*
 * Bridges the iFlytek speech SDK to JavaScript through @JavascriptInterface methods for speech
 * synthesis and cloud dictation, reporting progress as Message codes sent to mHandler. Code 6005
 * carries the microphone volume, 6006 the text of a finished dictation, and 6007 marks the end of
 * a synthesis. A dictation starts with speechRecognizerVoice, and the recognizer it creates is the
 * one the cancel and stop methods later act on. The recognizer's onResult builds up voiceResult by
 * passing each JSON result through parseVoice.
 */
package garneren.com.Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;

import java.util.ArrayList;

public class JsonUtils {

    /**
     * Replaced by a newly created synthesizer on every speechSynthesizerVoice call.
     */
    private SpeechSynthesizer mTts;                         //语音合成
    private SpeechRecognizer mAsr;                          //语音听写
    /**
     * Shared between speechRecognizerVoice, which clears it, and onResult, which appends to it.
     */
    private String voiceResult = "";                        //听写结果
    private RecognizerDialog iatDialog;                     //听写对话框

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs JsonUtils; constructing it on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();


    @JavascriptInterface
    public void speechSynthesizerVoice(final String input, Context cxt){ //语音合成
        // The init listener only prints the SDK's init code; synthesis is started below whatever
        // that code is.
        mTts = SpeechSynthesizer.createSynthesizer(cxt, new InitListener() {
            @Override
            public void onInit(int code) {
                System.out.println("语音合成错误码：" + code);
            }
        });
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置合成语速
        mTts.setParameter("speed", "50");
        // 设置合成音量
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", "cloud");

        // Every synthesis reports through the shared mSynListener, whose onCompleted sends 6007.
        mTts.startSpeaking(input, mSynListener);
    }

    @JavascriptInterface
    public void speechRecognizerVoice(Context cxt){    //语音听写
        voiceResult = "";
        // A new recognizer is created for each dictation, and mAsr then points to the latest one.
        mAsr = SpeechRecognizer.createRecognizer(cxt, new InitListener() {
            @Override
            public void onInit(int code) {
                System.out.println("语音听写对象错误码" + code);
            }
        });
        mAsr.setParameter("params", null);
        mAsr.setParameter("engine_type", "cloud");
        mAsr.setParameter("result_type","json");//设置听写数据的结果格式
        mAsr.setParameter("language", "zh_cn");
        mAsr.setParameter("accent", "mandarin");
        // setParameter takes strings, so 5000+"" passes the text "5000" as the silence timeout at
        // the start and end of speech.
        mAsr.setParameter("vad_bos", 5000+"");
        mAsr.setParameter("vad_eos", 5000+"");
        mAsr.startListening(new RecognizerListener() {  //语音识别听写
            @Override
            public void onVolumeChanged(int i, byte[] bytes) { //音量大小
                // A new Message is built for each volume callback, with the int level boxed into
                // obj under code 6005.
                Message msg = new Message();
                msg.what = 6005;
                msg.obj = i;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onBeginOfSpeech() {         // 开始讲话
                System.out.println("开始讲话");
            }

            @Override
            public void onEndOfSpeech() {           // 结束讲话
                System.out.println("结束讲话");
            }

            @Override
            public void onResult(RecognizerResult result, boolean b) {  //是否为最后一次结果
                // Partial results are appended to voiceResult; the final callback appends its own
                // parsed result string and then sends the text gathered so far.
                if(!b){
                    voiceResult += parseVoice(result.getResultString());
                }else{
                    // For example, a partial result parsing to "你好" followed by a final one
                    // parsing to "世界" sends "你好世界".
                    voiceResult += parseVoice(result.getResultString());
                    Message msg = new Message();
                    msg.what = 6006;
                    // voiceResult is reset when a new dictation starts, so only this session's
                    // text is sent.
                    msg.obj = voiceResult;
                    mHandler.sendMessage(msg);
                }
            }

            // Errors send no message, so a failed session produces no 6006 result.
            @Override
            public void onError(SpeechError speechError) {  //开启语音监听错误
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }

    @JavascriptInterface
    public void cancelSpeechRecognizerVoice() {
        // Before any dictation has started mAsr is null and this call does nothing; otherwise it
        // cancels the most recent session, which then delivers no result.
        if (mAsr != null) {
            mAsr.cancel();
        }
    }


    @JavascriptInterface
    public void stopSpeechRecognizerVoice() {
        // Unlike cancel, stopListening ends recording but still lets the recognizer deliver its
        // final onResult, which sends 6006.
        if (mAsr != null) {
            mAsr.stopListening();
        }
    }

    /**
     * Shared by every synthesis; only onCompleted acts, sending an empty 6007 message whether or
     * not speechError is set.
     */
    SynthesizerListener mSynListener = new SynthesizerListener() { //语音合成
        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) { //合成进度

        }

        @Override
        public void onSpeakBegin() {        //开始播放

        }

        @Override
        public void onSpeakPaused() { //暂停

        }

        @Override
        public void onSpeakResumed() {   //继续播放

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {  //播放进度

        }

        @Override
        public void onCompleted(SpeechError speechError) {    //结束
            mHandler.sendEmptyMessage(6007);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

    };

    /**
     * Maps the result JSON {"ws":[{"cw":[{"w":...}]}]} onto Voice and joins the first word of each
     * segment; for example, segments with w "今天" and "晴" give "今天晴", and an empty ws list gives
     * "".
     */
    public String parseVoice(String resultString) {
        //从json中解析出识别出的数据
        Gson gson = new Gson();
        Voice voice = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voice.ws;
        for (Voice.WSBean wsBean : ws) {
            // Only the first candidate in each cw list is used, and any alternatives are ignored.
            String word = wsBean.cw.get(0).w;//拿到每一个词
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Gson fills these fields by name, so ws, cw and w must match the keys in the result JSON.
     */
    public class Voice {

        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }
}
