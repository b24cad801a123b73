/*
 * Adds an input-panel action that opens DengjiDetailsActivity for a pick and turns each returned
 * NeedsAttachment into its own custom chat message. onClick launches that screen with fromType 2,
 * and onActivityResult reads the picked list back from the "attachment" extra and sends it.
 */
package garneren.com.YunXin.link;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import garneren.com.GongJiang.myactivitys.DengjiDetailsActivity;
import garneren.com.R;
import garneren.com.YunXin.extension.NeedsAttachment;

public class NeedsAction extends BaseAction {

    public NeedsAction() {
        super(R.drawable.newchatneed,R.string.input_panel_needs);
    }

    @Override
    public void onClick() {
        NeedsAttachment needsAttachment=new NeedsAttachment();
        Intent Intent=new Intent(getActivity(), DengjiDetailsActivity.class);
        Intent.putExtra("fromType",2);
        // The value 9 is the one onActivityResult matches below, so the two must change together.
        getActivity().startActivityForResult(Intent,makeRequestCode(9));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks send nothing.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {

           List<NeedsAttachment> needsAttachmentno= (List<NeedsAttachment>) data.getSerializableExtra("attachment");
            // An empty list returns early without sending anything.
            if(needsAttachmentno.size()==0){
                return ;
            }
           for (int i=0;i<needsAttachmentno.size();i++){
               // Each pick's note becomes the message text and the attachment rides along with it,
               // so three picks send three messages in list order.
               IMMessage imessagetext = MessageBuilder.createCustomMessage(
                       getAccount(),
                       getSessionType(),
                       needsAttachmentno.get(i).getNote(),
                       needsAttachmentno.get(i));
               sendMessage(imessagetext);
           }

        }
    }
}
