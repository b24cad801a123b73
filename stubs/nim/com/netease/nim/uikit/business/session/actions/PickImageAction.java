/** Stand-in for NetEase IM UIKit (not served): an action that takes a picture with the device camera and hands over the file. */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public abstract class PickImageAction extends BaseAction {

    public static final int PICK_IMAGE_REQUEST = 4;

    /**
     * multiSelect is ignored here; the UIKit uses it to allow several pictures.
     */
    protected PickImageAction(int iconResId, int titleId, boolean multiSelect, String tag) {
        super(iconResId, titleId);
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), makeRequestCode(PICK_IMAGE_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onPicked(new File(data.getData().getPath()));
        }
    }
}
