// Stand-in for the RongCloud IM SDK class ImageMessageItemProvider: draws an ImageMessage and opens it full screen on a tap.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
        image.setId(R.id.rc_img);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(parent.getContext(), image);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage message, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Glide.with(holder.itemView).load(message.getMediaUrl()).placeholder(R.drawable.rc_ext_plugin_image).into((ImageView) holder.itemView);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage message, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        holder.getContext().startActivity(new Intent(holder.getContext(), PicturePagerActivity.class).putExtra("message", uiMessage.getMessage()));
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage message) {
        return new SpannableString(context.getString(R.string.rc_message_image));
    }
}
