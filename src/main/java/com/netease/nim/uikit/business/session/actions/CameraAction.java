/*
 * Turns an image file handed over by PickImageAction into an image message for the current session
 * and sends it.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 相机
 */
public class CameraAction extends PickImageAction {

    public CameraAction() {
        super(R.drawable.newchatcamera, R.string.input_panel_take, true,"Camera");
    }



    @Override
    protected void onPicked(File file) {
        // The file's own name is passed as the message's name argument.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }

}
